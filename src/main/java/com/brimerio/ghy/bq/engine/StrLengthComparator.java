package com.brimerio.ghy.bq.engine;

import com.brimerio.ghy.bq.entity.Dict;

import java.util.Comparator;

/**
 * Orders Dict entries by their names read as numbers, ascending.
 */
class StrLengthComparator implements Comparator<Dict> {
    @Override
    public int compare(Dict lhs, Dict rhs) {
        double lb_area = parseName(lhs);
        double rt_area = parseName(rhs);
        // Equal values return 0; entries without a numeric name sort last and compare equal.
        return Double.compare(lb_area, rt_area);
    }

    private static double parseName(Dict dict) {
        try {
            return Double.parseDouble(dict.getName());
        } catch (Exception e) {
            // A name that does not parse, or a null entry, is read as NaN.
            return Double.NaN;
        }
    }
}
