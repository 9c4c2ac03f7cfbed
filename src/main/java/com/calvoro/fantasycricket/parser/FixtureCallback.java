package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_SingleFixture;

import java.util.ArrayList;

/**
 * Receives fixture lists with a country short code, one method for a first load and one for an
 * update.
 */
public interface FixtureCallback {
    void onFixturesLoaded(ArrayList<FC_SingleFixture> fixtures, String countryShort);
    void onFixturesUpdated(ArrayList<FC_SingleFixture> fixtures, String countryShort);
}
