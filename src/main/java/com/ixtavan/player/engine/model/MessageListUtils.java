package com.ixtavan.player.engine.model;

import java.util.Collections;
import java.util.List;

public class MessageListUtils {
    /**
     * Returns a view of the elements of the given list between the specified indices,
     * or of all the elements from the start index on if end is past the end of the list.
     * Returns an empty list if the list is null or empty, or if the start index is negative,
     * greater than the end index or not inside the list.
     */
    public static <T extends Message> List<T> subListSafe(List<T> list, int begin, int end) {
        // The result is a view backed by list, not a copy.
        if (list == null || list.size() == 0) {
            return Collections.emptyList();
        }

        if (begin < 0) {
            return Collections.emptyList();
        } else if (begin > end) {
            return Collections.emptyList();
        } else if (begin >= list.size()) {
            return Collections.emptyList();
        } else if (end <= list.size()) {
            return list.subList(begin, end);
        } else {
            return list.subList(begin, list.size());
        }
    }

    /**
     * 给定time，在按timestamp有序的列表中找到timestamp不晚于time的消息位置，
     * 结果限定在列表范围内，所有消息都晚于time时返回-1
     * @return message position, -1 if the list is null or every message is later than timestamp
     */
    public static int findPosition(List<? extends Message> list, int timestamp) {
        // An empty list gives 0, not -1, so callers must check size() > position before get.
        if (list == null) {
            return -1;
        }

        int position = indexOfPosition(list, timestamp, false);

        // position is the first index at or after timestamp. Example: for positions 2, 5, 9,
        // timestamp 6 gives 2, stepped back to 1; 10 gives 3, clamped to 2; 1 gives 0, a later
        // message, so -1: none yet.
        if (position <= 0) {
            position = list.isEmpty() || list.get(0).getPosition() <= timestamp ? 0 : -1;
        } else if (position >= list.size()) {
            position = list.size() - 1;
        } else {
            // On an exact match the loop does not move, so with duplicates the first equal message
            // is returned.
            while (position > 0 && list.get(position).getPosition() > timestamp) {
                position--;
            }
        }
        return position;
    }

    /**
     * Given a sorted list(timestamp), return the message index of the given timestamp.
     *
     * @param timestamp timestamp
     * @param first true scans forward past the messages with the specified timestamp,
     *              false returns the first message with it
     * @return the index of the message with the specified timestamp,
     *          otherwise the insertion point.
     */
    public static int indexOfPosition(List<? extends Message> list, int timestamp, boolean first) {
        // list must be non-null and sorted by ascending position. With first true, the scan stops
        // after the run of equal positions but never beyond the last index.
        return binarySearch(list, timestamp, 0, list.size(), first);
    }

    private static int binarySearch(List<? extends Message> list, int timestamp, int low, int high, boolean first) { // Internal helper method;
        if (low <= high - 1) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high - 1) >>> 1;
            Message msg = list.get(mid);

            if (msg.getPosition() > timestamp) {
                return binarySearch(list, timestamp, low, mid, first);
            } else if (msg.getPosition() < timestamp) {
                return binarySearch(list, timestamp, mid + 1, high, first);
            } else {
                return scanToBoundary(list, timestamp, mid, first);
            }
        } else {
            // Not found: low is the insertion point.
            return low;
        }
    }

    private static int scanToBoundary(List<? extends Message> list, int timestamp, int index, boolean first) {
        // Index 0 is already the first of its run.
        if (index == 0 && !first) {
            return index;
        }

        if (first) {
            int size = list.size() - 1;
            while (index < size && list.get(index).getPosition() == timestamp) {
                index++;
            }
        } else {
            while (index >= 0 && list.get(index).getPosition() == timestamp) {
                index--;
            }
            // The loop ends one below the run, so step up to its first element.
            index++;
        }
        return index;
    }
}
