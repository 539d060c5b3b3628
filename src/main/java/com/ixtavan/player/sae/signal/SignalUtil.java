/*
 * Helpers for lists of Signal ordered by ascending offset timestamp; the binary search only gives
 * meaningful answers on such lists. searchSignal finds an insertion point by recursing over
 * shrinking ranges, and findCloseValue moves an exact match to the first or past the last equal
 * entry. searchNearBySignal builds on that to pick the entry at or before a time, and subList cuts
 * a bounded range.
 */
package com.ixtavan.player.sae.signal;

import java.util.Collections;
import java.util.List;

public class SignalUtil {

    /**
     * safety sub list
     */
    public static <T extends Signal> List<T> subList(List<T> signals, int start, int end) {
        if (signals == null || signals.size() == 0) {
            return Collections.emptyList();
        }

        if (start < 0) {
            return Collections.emptyList();
        } else if (start > end) {
            return Collections.emptyList();
        }
        if (start >= signals.size()) {
            return Collections.emptyList();
        }
        if (end <= signals.size())
            return signals.subList(start, end);
        else
            return signals.subList(start, signals.size());
    }

    /**
     * Returns -1 only for a null list, and returns 0 for an empty one, so callers must check the
     * size. For timestamps [10,20,30]: time 25 gives insertion point 2, and since 30 > 25 it steps
     * back to 1. Time 5 gives 0 even though 10 > 5.
     */
    public static int searchNearBySignal(List<? extends Signal> signals, int timeStamp) {
        if (signals == null)
            return -1;
        int index = searchSignal(signals, timeStamp, false);
        if (index <= 0)
            return 0;
        // A time past the last entry gives size, which is turned into the last index.
        if (index >= signals.size())
            return signals.size() - 1;
        while (true) {
            if (index > 0 && signals.get(index).getOffsetTimeStamp() > timeStamp) {
                index--;
            } else {
                break;
            }
        }
        return index;
    }

    /**
     * 二分查找, 非精确匹配
     *
     * @return 插入点，插入该时间点前均 > timeStamp
     */
    public static int searchSignal(List<? extends Signal> signals, int timeStamp, boolean isLastMatch) {
        // 寻找[0, signals.size()) 区间，满足 item <= timeStamp 的最后一个索引
        // 或者满足 item >= timeStamp 的第一个索引，区间为 [0, signals.size()]
        return searchSignalInRange(signals, timeStamp, 0, signals.size(), isLastMatch);
    }

    // 寻找[offset, len) 区间，满足 item <= timeStamp 的最后一个索引
    // 或者满足 item >= timeStamp 的第一个索引，区间为 [offset, len]
    private static int searchSignalInRange(List<? extends Signal> signals, int timeStamp, int offset, int len, boolean isLastMatch) {
        // len is a count, so the range is [offset, offset+len-1]. For [10,20,20,30] and time 15:
        // mid 1 (20 > 15) recurses on [0,0], then mid 0 (10 < 15) recurses on an empty range
        // starting at 1, which returns 1.
        int low = offset;
        int high = offset + len - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            Signal signal = signals.get(mid);
            // 需要的是第一个索引
            if (signal.getOffsetTimeStamp() > timeStamp) {
                return searchSignalInRange(signals, timeStamp, low, mid - low, isLastMatch);
            }
            // 需要的是最后的一个索引
            else if (signal.getOffsetTimeStamp() < timeStamp) {
                // high - mid is the number of entries after mid.
                return searchSignalInRange(signals, timeStamp, mid + 1, high + 1 - mid - 1, isLastMatch);
            } else {
                return findCloseValue(signals, timeStamp, mid, isLastMatch);
            }
        }
        // The range is empty, so low is the insertion point: the first index whose timestamp is
        // above timeStamp.
        return low;
    }

    // 在区间内将下标拓展到第一个或者最后一个
    private static int findCloseValue(List<? extends Signal> signals, int timeStamp, int mid, boolean isLastMatch) {
        if (mid == 0 && !isLastMatch) {
            return mid;
        }
        if (isLastMatch) {
            int size = signals.size() - 1;
            while (mid < size && signals.get(mid).getOffsetTimeStamp() == timeStamp) {
                mid++;
            }
        } else {
            while (mid >= 0 && signals.get(mid).getOffsetTimeStamp() == timeStamp) {
                mid--;
            }
            mid++;
        }
        return mid;
    }
}
