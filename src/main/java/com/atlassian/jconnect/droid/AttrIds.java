/*
 * Final holder class that declares no constants, unlike its sibling id classes.
 */
package com.atlassian.jconnect.droid;

public final class AttrIds {
}
