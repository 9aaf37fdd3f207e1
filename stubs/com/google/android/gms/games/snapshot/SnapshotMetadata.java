package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Google Play Games' SnapshotMetadata: names a saved game; parcels into intents. */
public class SnapshotMetadata implements Parcelable {
	private final String uniqueName;

	public SnapshotMetadata(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcels only the name; Play Games' metadata also carries title and description.
		dest.writeString(uniqueName);
	}

	public static final Parcelable.Creator<SnapshotMetadata> CREATOR = new Parcelable.Creator<SnapshotMetadata>() {
		@Override
		public SnapshotMetadata createFromParcel(Parcel in) {
			return new SnapshotMetadata(in.readString());
		}

		@Override
		public SnapshotMetadata[] newArray(int size) {
			return new SnapshotMetadata[size];
		}
	};
}
