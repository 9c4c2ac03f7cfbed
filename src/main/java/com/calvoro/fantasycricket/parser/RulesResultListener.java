package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.response_classes.FC_Rules;

/**
 * Interface to define method onRulesReceived
 */
public interface RulesResultListener {
	/**
	 * Receives the parsed rules together with a tag string.
	 */
	public void onRulesReceived(FC_Rules rules,String tag);
}
