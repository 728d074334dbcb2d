/*
 * Holds the initial appeal data: a validity flag, HTML content, a car title, a consume parameter
 * and a confirm flag, all stored and returned as is.
 */
package com.mivanix.partner.bean.usedcar;

public class InitAppealBean {
	/**
	 * IsValid : true
	 * HtmlDetail : <div>string</div>
	 * CarFullTitle : string
	 */

	private boolean valid;
	private String html;
	private String carFullTitle;
	private String consumeParam;
	private boolean isConfirm;

	public String getCarFullTitle() {
		return carFullTitle;
	}

	public void setCarFullTitle(String carFullTitle) {
		this.carFullTitle = carFullTitle;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean isValid) {
		valid = isValid;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public boolean isConfirm() {
		return isConfirm;
	}

	public void setConfirm(boolean confirm) {
		isConfirm = confirm;
	}

	public String getConsumeParam() {
		return consumeParam;
	}

	public void setConsumeParam(String consumeParam) {
		this.consumeParam = consumeParam;
	}
}
