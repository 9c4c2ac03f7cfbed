/*
 * Receives a list of blocked-user models along with a boolean flag.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_BlockUsersModel;

import java.util.ArrayList;

public interface BlockUsersCallback {
    void onBlockUsersLoaded(ArrayList<FC_BlockUsersModel> blockUsersModels, boolean bool);
}
