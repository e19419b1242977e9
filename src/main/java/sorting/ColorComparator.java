/*
 * Compares two hex colour strings by the rank that colorIndex gives each through helper. Sorting
 * with it puts band colours in their code order, and equal ranks compare as equal.
 */
package sorting;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

import java.util.Comparator;

/**
 * Orders hex colour strings as the bands count: black first, silver last (colorIndex).
 */
public final class ColorComparator implements Comparator<String> {
    public final int index;
    public final ResistorCodeHelper helper;

    public ColorComparator(int i, ResistorCodeHelper helper) {
        this.index = i;
        this.helper = helper;
    }

    @Override
    public int compare(String a, String b) {
        return Integer.compare(ResistorCodeHelper.colorIndex(helper, a), ResistorCodeHelper.colorIndex(helper, b));
    }
}
