/*
 * Immutable brush settings for a stroke: width, hardness, an int stored as steps, and a spacing
 * derived from the width. Instances are compared and hashed by all four fields. They are parcelled
 * in the order width, hardness, spacing, steps, and the Parcel constructor reads them back in that
 * order.
 */
package painting;

import android.os.Parcel;
import android.os.Parcelable;

public final class StrokeParams implements Parcelable {
    public final double hardness;
    public final int steps;
    public final double width;
    public final double spacing;

    /**
     * The radius argument becomes width and is clamped to at least 0.00001; spacing is a tenth of
     * it, floored at 1e-6. A radius of 5 gives spacing 0.5, and a radius of 0 becomes 0.00001,
     * whose tenth equals the floor.
     */
    public StrokeParams(double radius, double hardness, int brush) {
        this.steps = brush;
        if (radius < 0.00001d) {
            radius = 0.00001d;
        }
        this.width = radius;
        this.hardness = hardness;
        this.spacing = Math.max(radius / 10.0d, 1.0E-6d);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StrokeParams.class != obj.getClass()) {
            return false;
        }
        StrokeParams strokeParams = (StrokeParams) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the bit-based hashCode.
        return Double.compare(strokeParams.width, this.width) == 0 && Double.compare(strokeParams.hardness, this.hardness) == 0 && Double.compare(strokeParams.spacing, this.spacing) == 0 && this.steps == strokeParams.steps;
    }

    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.width);
        int i = ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31;
        long doubleToLongBits2 = Double.doubleToLongBits(this.hardness);
        int i2 = (i + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31;
        long doubleToLongBits3 = Double.doubleToLongBits(this.spacing);
        return ((i2 + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)))) * 31) + this.steps;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.width);
        dest.writeDouble(this.hardness);
        dest.writeDouble(this.spacing);
        dest.writeInt(this.steps);
    }

    /**
     * Spacing is read back as stored, not recomputed from width.
     */
    public StrokeParams(Parcel in) {
        this.width = in.readDouble();
        this.hardness = in.readDouble();
        this.spacing = in.readDouble();
        this.steps = in.readInt();
    }

    public static final Creator<StrokeParams> CREATOR = new Creator<StrokeParams>() {

        public StrokeParams createFromParcel(Parcel source) {
            return new StrokeParams(source);
        }

        public StrokeParams[] newArray(int size) {
            return new StrokeParams[size];
        }
    };


}
