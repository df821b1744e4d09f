package com.ixbetec.cloud.util;

/**
 * An Alipay payment result, parsed from the string PayTask.pay returns:
 * resultStatus={code};memo={text};result={the signed order string}. A missing part reads as null.
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";(?=\\w+=\\{)")) {
			int open = part.indexOf("={");
			if (open < 0 || !part.endsWith("}")) {
				continue;
			}
			String value = part.substring(open + 2, part.length() - 1);
			if (part.startsWith("resultStatus")) {
				resultStatus = value;
			} else if (part.startsWith("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
