package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_Single_UserTeam;

/**
 * Factory for creating user team objects from JSON
 */
public class UserTeamFactory {

    /**
     * Create a user team object from JSON response
     * @param response The JSON response string
     * @return The created user team object
     */
    public FC_Single_UserTeam createUserTeam(String response) {
        // The raw response string goes straight to the FC_Single_UserTeam constructor.
        return new FC_Single_UserTeam(response);
    }
}
