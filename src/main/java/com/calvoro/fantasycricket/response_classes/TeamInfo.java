/*
 * Plain holder of a key, label and value as public text fields.
 */
package com.calvoro.fantasycricket.response_classes;

public class TeamInfo 
{
	public String key;
	public String label;
	public String value;
	
	public TeamInfo()
	{
		
	}
}
