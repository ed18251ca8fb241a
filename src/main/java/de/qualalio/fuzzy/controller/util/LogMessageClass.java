package de.qualalio.fuzzy.controller.util;

public class LogMessageClass {
	private String text;
	
	private String type;
	
	private int msgNumber;
	
	/**
	 * msgNumber stays 0 until setMsgNumber is called.
	 */
	public LogMessageClass(String type, String msg) {
		this.type = type;
		this.text = msg;
	}

	/** @return Returns the msgNumber. */ 
	public int getMsgNumber() {
		return msgNumber;
	}

	/** @return Returns the msg. */
	public String getText() {
		return text;
	}

	/** @return Returns the type. */
	public String getType() {
		return type;
	}

	/**
	 * @param msgNumber The msgNumber to set.
	 */
	public void setMsgNumber(int msgNumber) {
		this.msgNumber = msgNumber;
	}	
	
	public String toString() {
		// valueOf makes a null type print as "null" instead of throwing.
		return String.valueOf(type) + " " + text;
	}
	
	
}
