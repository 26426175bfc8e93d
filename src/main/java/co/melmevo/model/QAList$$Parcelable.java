/*
 * Wraps a QAList so it can pass through an Android Parcel. Only the presence marker (-1 for null,
 * 1 otherwise) carries anything. The field writer writes nothing and the reader returns a new
 * QAList, since QAList declares no instance fields, only a nested enum. A non-null list therefore
 * comes back as a new, empty instance rather than the same object.
 */
package co.melmevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class QAList$$Parcelable implements Parcelable, ParcelWrapper<QAList> {

	private QAList qAList;
	public static final Parcelable.Creator<QAList$$Parcelable> CREATOR = new Parcelable.Creator<QAList$$Parcelable>() {
		@Override
		public QAList$$Parcelable createFromParcel(Parcel in) {
			return new QAList$$Parcelable(in);
		}

		@Override
		public QAList$$Parcelable[] newArray(int size) {
			return new QAList$$Parcelable[size];
		}
	};

	public QAList$$Parcelable(Parcel in) {
		this.qAList = in.readInt() == -1 ? null : readco_melmevo_model_QAList(in);
	}

	public QAList$$Parcelable(QAList qAList) {
		this.qAList = qAList;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (qAList == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeco_melmevo_model_QAList(qAList, parcel, flags);
		}
	}

	private QAList readco_melmevo_model_QAList(Parcel parcel) {
		QAList value = new QAList();
		return value;
	}

	private void writeco_melmevo_model_QAList(QAList value, Parcel parcel, int flags) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public QAList getParcel() {
		return qAList;
	}

}
