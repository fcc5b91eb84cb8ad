/*
 * Holds one rating tag, its text and clause id, with status and message inherited from BaseMode.
 */
package com.example.bigkewei.mode;

/**
 * 评价标签（列表的第一个元素同时带回status与message）
 */
public class HyMode extends BaseMode {
	private String content;
	private String clauseId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getClauseId() {
		return clauseId;
	}

	public void setClauseId(String clauseId) {
		this.clauseId = clauseId;
	}
}
