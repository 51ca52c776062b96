/*
 * A static, leveled logger that writes each line as level@millis | callerClass.method | text into
 * a shared BufferedWriter and flushes after every line. Each public method first checks its flag
 * in the static LogFlags instance. The default instance sets all four flags from forceDisabled,
 * which is true, so every level is off by default. write returns at once while writer is null.
 */
package com.solvatec.odp.logging;

import java.io.BufferedWriter;
import java.io.IOException;

public class Log2 {
	private static LogFlags flags = new LogFlags();

	public static class LogFlags {
		/**
		 * When <code>true</code> all <code>INFO<code/> logging statements are
		 * disabled.
		 */
		public boolean infoDisabled = LogFlags.forceDisabled;
		
		/**
		 * When <code>true</code> all <code>TRACE<code/> logging statements are
		 * disabled.
		 */
		public boolean traceDisabled = LogFlags.forceDisabled;
		
		/**
		 * When <code>true</code> all <code>WARN<code/> logging statements are
		 * disabled.
		 */
		public boolean warnDisabled = LogFlags.forceDisabled;
		
		/**
		 * When <code>true</code> all <code>ERROR<code/> logging statements are
		 * disabled.
		 */
		public boolean errorDisabled = LogFlags.forceDisabled;
		
		public final static boolean forceDisabled = true;
		public final static boolean forceOutput = true;
		
		public LogFlags(){}
		
		/**
		 * Each argument is a disabled flag, so passing true turns that level off.
		 */
		public LogFlags(
				boolean info, 
				boolean trace, 
				boolean warn, 
				boolean error) {
			this.infoDisabled = info;
			this.traceDisabled = trace;
			this.warnDisabled = warn;
			this.errorDisabled = error;
		}
	}
	
	private static BufferedWriter writer;

	public static void debug(String text) {}

	public static void traceParams(Object... params) {
		if (Log2.flags.traceDisabled) return;
		StringBuilder buff = new StringBuilder();
		// Each element is appended as " value," and the last comma is then removed, so
		// traceParams(1, "x") logs "params: 1, x". A null array logs empty text.
		if (params != null)  {
			buff.append("params:");
			for (Object o : params) {
				buff.append(" ").append(o).append(",");
			}
			
			if (buff.length() > 1) {
				buff.deleteCharAt(buff.length() - 1);
			} 
		}

		Log2.write("T", buff.toString());
	}

	public static void info(String text) {
		if (Log2.flags.infoDisabled) return;
		Log2.write("I", text);
	}
	
	public static void warn(String text) {
		if (Log2.flags.warnDisabled) return;
		Log2.write("W", text);
	}
	
	public static void error(String text) {
		if (Log2.flags.errorDisabled) return;
		Log2.write("E", text);
	}
	
	private static void write(String level, String text) {
		try {
			if(Log2.writer == null) return;
			
			Log2.writer.write(level + "@" + System.currentTimeMillis());
			Log2.writer.write(" | ");
			// Index 4 is a fixed depth above write. It names the intended caller only when write
			// is reached directly from info, warn, error or traceParams, so adding a wrapper
			// method shifts the recorded name.
			Log2.writer.write(Thread.currentThread().getStackTrace()[4].getClassName());
			Log2.writer.write(".");
			Log2.writer.write(Thread.currentThread().getStackTrace()[4].getMethodName());
			Log2.writer.write(" | ");
			Log2.writer.write(text);
			Log2.writer.write("\n");
			
			"E".equals(level);
			Log2.writer.flush();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
}
