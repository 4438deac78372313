package com.weltazo.point.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator for IndicatorFragmentActivity.TabInfo. The two overrides only forward to
 * the typed helpers.
 */
final class TabInfoCreator implements Parcelable.Creator {
    TabInfoCreator() {
    }
    
    public IndicatorFragmentActivity.TabInfo readTabInfo(final Parcel parcel) {
        return new IndicatorFragmentActivity.TabInfo(parcel);
    }
    
    /**
     * size comes from the Parcel machinery. The elements start as null until they are filled in.
     */
    public IndicatorFragmentActivity.TabInfo[] newTabInfoArray(final int size) {
        return new IndicatorFragmentActivity.TabInfo[size];
    }

	@Override
	public Object createFromParcel(Parcel source) {
		return this.readTabInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newTabInfoArray(size);
	}
}
