/*
 * Plain field holder for a match summary item: text fields plus an integer minValue to maxValue
 * range.
 */
package com.calvoro.fantasycricket.response_classes;

public class MatchSummary {

	public String name;
	public String url;
	public String label;
	public String description;
	public int minValue;
	public int maxValue;
	
	public MatchSummary()
	{
		
	}
}
