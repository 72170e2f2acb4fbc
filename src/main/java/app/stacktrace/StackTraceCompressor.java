/*
 * Shortens a stack frame array in one of two ways picked by mode. Mode 0 keeps frames from both
 * ends, maxLength in all. Any other mode collapses a frame sequence repeated back to back, keeping
 * at most maxLength copies. A HashMap holds the latest index of each frame so the loop can tell
 * where a repeat might start.
 */
package app.stacktrace;

import java.util.HashMap;

public class StackTraceCompressor implements StackTraceProcessor {

    public final int maxLength;
    public final int mode;

    public StackTraceCompressor(int maxLength, int mode) {
        this.mode = mode;
        this.maxLength = maxLength;
    }

    @Override
    public StackTraceElement[] compress(StackTraceElement[] input) {
        switch (mode) {
            case 0: { // keep the head and the tail of the trace
                StackTraceElement[] output = input;
                if (input.length > maxLength) {
                    // An odd maxLength favours the head: 5 gives begin 3 and end 2, so a 10-frame
                    // trace keeps frames 0 to 2 and 8 to 9.
                    int end = maxLength / 2;
                    int begin = maxLength - end;
                    output = new StackTraceElement[maxLength];
                    System.arraycopy(input, 0, output, 0, begin);
                    System.arraycopy(input, input.length - end, output, begin, end);
                }
                return output;
            }
            default: { // collapse repeated frame sequences, keeping at most maxLength repetitions
                int thisMaxLength = maxLength;
                HashMap<StackTraceElement, Integer> stackTraceHistory = new HashMap<StackTraceElement, Integer>();
                StackTraceElement[] elements = new StackTraceElement[input.length];
                int index = 0;
                int duplicates = 1;
                for (int i = 0, len = input.length; i != len; ++i) {
                    StackTraceElement current = input[i];
                    Integer previousOccurence = stackTraceHistory.get(current);
                    boolean allEqual = true;
                    {
                        if (previousOccurence != null) {
                            int firstIndex = previousOccurence;// latest earlier index of this element
                            // The candidate sequence runs from the last occurrence up to i, and
                            // the next length frames must match it.
                            int length = i - firstIndex;
                            // A repeat that would run past the end of the array does not count.
                            if (i + length <= input.length) {
                                for (int k = 0; k < length; ++k) {
                                    if (!input[firstIndex + k].equals(input[i + k])) {
                                        allEqual = false;
                                        break;
                                    }
                                }
                            } else {
                                allEqual = false;
                            }
                            if (allEqual) {
                                // skip duplicates
                                length = i - previousOccurence;
                                // With maxLength 2, frames A B A B A B give A B, then one copied A
                                // B, then a third A B that is skipped but still stepped over, so
                                // the result is A B A B.
                                if (duplicates < thisMaxLength) {
                                    System.arraycopy(input, i, elements, index, length);
                                    index += length;
                                    duplicates += 1;
                                }
                                stackTraceHistory.put(current, i);
                                // Together with the loop's ++i, this jumps past the matched
                                // sequence.
                                i += length - 1;
                                continue;
                            }
                        }
                    }
                    // Any frame that starts no repeat resets the copy count.
                    duplicates = 1;
                    elements[index++] = input[i];
                    // remember the latest index of this element
                    stackTraceHistory.put(input[i], i);
                }

                StackTraceElement[] result = new StackTraceElement[index];
                System.arraycopy(elements, 0, result, 0, index);
                // If nothing was collapsed, the input array itself is returned.
                if (index < input.length) {
                    return result;
                }
            }
        }
        return input;
    }
}
