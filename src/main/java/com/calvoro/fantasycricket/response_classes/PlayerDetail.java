/*
 * Plain field holder with an enabled flag and code, detail and message texts.
 */
package com.calvoro.fantasycricket.response_classes;

public class PlayerDetail {
	public boolean enabled;
	public String code;
	public String detail;
	public String message;
	
	public PlayerDetail()
	{
		
	}

}
