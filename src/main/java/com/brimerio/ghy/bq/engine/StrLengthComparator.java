package com.brimerio.ghy.bq.engine;

import com.brimerio.ghy.bq.entity.Dict;

import java.util.Comparator;

/**
 * Orders Dict entries by their names read as numbers, ascending.
 */
class StrLengthComparator implements Comparator<Dict> {
    @Override
    public int compare(Dict lhs, Dict rhs) {
        try {
            double lb_area = Double.parseDouble(lhs.getName());
            double rt_area = Double.parseDouble(rhs.getName());
            // Equal values return -1 rather than 0, so compare(a, b) and compare(b, a) are both
            // -1.
            if (lb_area > rt_area) {
                return 1;
            } else {
                return -1;
            }
        } catch (Exception e) {
            // A name that does not parse, or a null entry, makes the comparison return -1.
            return -1;
        }
    }
}
