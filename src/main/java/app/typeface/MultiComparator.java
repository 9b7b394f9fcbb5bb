/*
 * A raw Comparator whose rule is fixed by kind at construction. Each compare casts both arguments
 * to that kind's type, so mixing types throws ClassCastException.
 */
package app.typeface;

import crashlytics.CrashlyticsReport;

import java.io.File;
import java.util.Comparator;

/**
 * Kind 0 orders byte arrays by length, then bytewise; kind 1 orders entries by their key;
 * any other kind orders files by name, descending.
 */
public final class MultiComparator implements Comparator {

    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                byte[] left = (byte[]) first;
                byte[] right = (byte[]) second;
                if (left.length != right.length) {
                    return left.length - right.length;
                }
                for (int i = 0; i < left.length; i++) {
                    byte leftByte = left[i];
                    byte rightByte = right[i];
                    if (leftByte != rightByte) {
                        // Bytes compare as signed values, so (byte) 0xFF, which is -1, sorts
                        // before 0. Length decides first, so {9} comes before {0, 0} since 1 - 2 =
                        // -1.
                        return leftByte - rightByte;
                    }
                }
                return 0;
            case 1:
                return ((CrashlyticsReport.CustomAttribute) first).getKey().compareTo(((CrashlyticsReport.CustomAttribute) second).getKey());
            default:
                File file = (File) first;
                File otherFile = (File) second;
                // The arguments are reversed for descending order: names "a" and "b" give
                // "b".compareTo("a") > 0, so b comes first.
                return otherFile.getName().compareTo(file.getName());
        }
    }
}
