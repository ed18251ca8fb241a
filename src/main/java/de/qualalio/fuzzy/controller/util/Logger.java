/*
 * Keeps one static, in-memory log shared by the whole program. Each call to debug, error or info
 * counts the message, appends it and then calls printStatusMessage, which echoes the newest entry
 * to the console when that is switched on and refills the registered JList with the stored
 * messages whose type is shown. The toggle methods flip a flag and refresh at once, so the list
 * always matches the current flags.
 */
package de.qualalio.fuzzy.controller.util;

import java.util.Vector;

import javax.swing.JList;

public class Logger {
	
	public final static String ERROR = "[ERROR]";
	public final static String DEBUG = "[DEBUG]";
	public final static String INFO = "[INFO]";
	
	/**
	 * Only grows; getMessages hands out this same Vector, not a copy.
	 */
	private static Vector<LogMessageClass> msgVector = new Vector<LogMessageClass>();
	private static int totalMsg = 0;
	private static JList statusBar;
	private static boolean showError = true;
	/**
	 * Debug messages are stored but hidden in the list until toggled on.
	 */
	private static boolean showDebug = false;
	private static boolean showInfo = true;
	private static boolean showConsoleOut = false; 
	
	/**
	 * The Logger-Constructor.
	 */
	public Logger() {
		super();
	}
	
	public static void debug(String msg) {
		totalMsg += 1;
		msgVector.add(new LogMessageClass(DEBUG, msg));
		printStatusMessage();
	}
	
	public static void error(String msg) {
		totalMsg += 1;
		msgVector.add(new LogMessageClass(ERROR, msg));
		printStatusMessage();
	}
	
	/**
	 * Returns all messages that are saved in here.
	 * @return all logged messages
	 */
	public static Vector<LogMessageClass> getMessages() {
		return msgVector;
	}

	public static void info(String msg) {
		totalMsg += 1;
		msgVector.add(new LogMessageClass(INFO, msg));
		printStatusMessage();		
	}
	
	public static boolean isShowDebug() {
		return showDebug;
	}
	
	public static boolean isShowError() {
		return showError;
	}
	
	public static boolean isShowInfo() {
		return showInfo;
	}
	
	/**
	 * Prints the latest message to the console if enabled and refreshes
	 * the registered status list with the messages of the shown types.
	 */
	private static void printStatusMessage() {
		// totalMsg - 1 picks the newest entry; after three messages this prints "3: [INFO] text".
		if (showConsoleOut && totalMsg > 0)
			System.out.println(totalMsg + ": " + msgVector.get(totalMsg - 1));
		
		if (statusBar != null) {
			Vector <LogMessageClass> msgToShow = new Vector<LogMessageClass>();
			// Every stored message is filtered again, so messages logged before register appear on
			// the first refresh.
			for(int i = 0; i < msgVector.size(); i++) {
				// The match uses reference identity with the constants, so only types built from
				// them are shown.
				if (msgVector.get(i).getType() == ERROR && showError) 
					msgToShow.add(msgVector.get(i));
				if (msgVector.get(i).getType() == INFO  && showInfo)
					msgToShow.add(msgVector.get(i));
				if (msgVector.get(i).getType() == DEBUG  && showDebug)
					msgToShow.add(msgVector.get(i));
			}
			statusBar.setListData(msgToShow);				
			statusBar.ensureIndexIsVisible(msgToShow.size() - 1);
		}
	}
	
	/**
	 * Replaces any earlier list; only one list is refreshed at a time.
	 */
	public static void register(JList jList) {
		statusBar = jList;
	}
	
	public static void toggleShowConsoleOutFlag() {
		showConsoleOut = !showConsoleOut;
		printStatusMessage();					
	}
	
	public static void toggleShowDebugFlag() {
		showDebug = !showDebug;
		printStatusMessage();					
	}
	
	public static void toggleShowErrorFlag() {
		showError = !showError;
		printStatusMessage();
	}
	
	public static void toggleShowInfoFlag() {
		showInfo = !showInfo;
		printStatusMessage();		
	}

}
