package com.lanmenia.payment.utils;

/**
 * 数据验证工具类
 */
public class DataValidateUtil {
	/**
	 *校验字符串
	 * @param fieldValue 字段需要校验的值
	 * @param fieldName 字段名称
	 * @param required 是否必填字段， true是
	 * @param length 字段长度
	 * @throws MesException
	 */
	public static void checkString(String fieldValue,String fieldName ,
			boolean required,int length) throws MesException {
		try {
			if (required && (fieldValue==null || "".equals(fieldValue))) {
				throw new MesException(fieldName + "为必填项! ");
			}
			// Counts GB2312 bytes, not characters: "支付" takes 4 bytes, failing length 3.
			if (fieldValue!=null && fieldValue.getBytes("GB2312").length > length) {
				throw new MesException(fieldName + "内容超长! ");
			}
		} catch (MesException e) {
			// Rethrown so the generic catch below doesn't rewrap it.
			throw e;
		} catch (Exception e) {
			throw new MesException(e.getMessage());
		}
	}
}
