/*
 * Parcelable.Creator for FC_UserTeamModel: createFromParcel rebuilds an instance by passing the
 * parcel straight to the model's package-private Parcel constructor.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

class FC_UserTeamModel$MyCreator implements Parcelable.Creator<FC_UserTeamModel>
{
  final FC_UserTeamModel model;

  private FC_UserTeamModel$MyCreator(FC_UserTeamModel paramFC_UserTeamModel)
  {
    this.model = paramFC_UserTeamModel;
  }

  public FC_UserTeamModel createFromParcel(Parcel paramParcel)
  {
    return new FC_UserTeamModel(paramParcel);
  }

  public FC_UserTeamModel[] newArray(int paramInt)
  {
    return null;
  }
}
