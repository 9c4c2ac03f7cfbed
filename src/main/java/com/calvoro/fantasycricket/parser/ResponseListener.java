/*
 * Callbacks for one request: a PlayerDetail on success, from cache or as an update, and a TeamInfo
 * on failure.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.response_classes.PlayerDetail;
import com.calvoro.fantasycricket.response_classes.TeamInfo;

public interface ResponseListener {
    public void onSuccess(PlayerDetail response);
    public void onFailure(TeamInfo error);
    public void onCached(PlayerDetail response);
    public void onUpdate(PlayerDetail response);
}
