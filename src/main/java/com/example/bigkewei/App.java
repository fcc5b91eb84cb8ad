/*
 * Keeps one static Context that callers read through getContext.
 */
package com.example.bigkewei;

import android.content.Context;

public class App {
	
	
	private static Context context;
	
	public static Context getContext()
	{
		return context;
	}
	
}
