/*
 * Parcelable creator that rebuilds CropImageView.SavedState from a parcel and allocates typed
 * arrays of it, which the platform needs to restore that state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravonex.best.photoframe.view.edit.CropImageView;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CropImageView.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CropImageView.SavedState[size];
    }
}
