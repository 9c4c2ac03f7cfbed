/*
 * Plain holder for a team's name, image link, role and state.
 */
package com.calvoro.fantasycricket.response_classes;

public class TeamSummary
{
	public String teamName;
	public String teamImageUrl;
	public String role;
	public String state;
	
	public TeamSummary()
	{
		
	}
	
}
