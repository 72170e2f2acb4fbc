/*
 * Decides whether the running process looks altered, records the answer in shared static flags and
 * returns it. A score is built in two stages. First, the current thread's stack frames are walked,
 * and each frame is compared with the one before it. Then names are gathered from entries reached
 * through the stored context and from the lines of a looked-up source, and the contents of each
 * one are scanned for a byte pattern. Either stage alone can push the score to 100 or more, which
 * sets detected. The constructor must run first, because the second stage reads the static
 * appContext.
 */
package app.core;

import android.content.Context;

import java.io.BufferedReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

import g9.CoroutineScopes;
import ja.LookupStrings;

public class TamperChecker {
    private static boolean flagged = false;
    /**
     * Public and static, so every instance and any caller see the last verdict; checkTampering
     * sets it on every pass that reaches its end.
     */
    public static boolean detected = false;
    /**
     * Set only when a pass ends below the threshold; a suspicious pass leaves it as it was.
     */
    private static boolean checked = false;
    /**
     * Static and overwritten by each constructor call, so the most recently constructed checker's
     * context is used by every instance.
     */
    private static Context appContext;

    public TamperChecker(Context appContext) {
        TamperChecker.appContext = appContext;
    }

    /**
     * Reflection failures outside the two guarded stages propagate as the declared checked
     * exceptions. Failures inside the stack stage or the line-reading stage are swallowed, and
     * those stages then contribute nothing or only partial data.
     */
    public boolean checkTampering() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Method missingMethod = null;
        double score;

        // Compares each stack frame with the one before it
        stackCheck:
        {
            try {
                String flag;
                Method currentThreadMethod;
                int step;
                if (Integer.parseInt("") != 0) {
                    flag = "";
                    currentThreadMethod = null;
                    step = 12;
                } else {
                    currentThreadMethod = Class.forName(LookupStrings.lookup("", 162))
                            .getMethod(LookupStrings.stringFor(160, ""));
                    flag = "";
                    step = 13;
                }
                int dividend = 256;
                Thread thread;
                int divisor;
                if (step != 0) {
                    // The method is invoked with a null receiver, and its result is cast to
                    // Thread, so it is a static method that supplies the thread whose frames are
                    // read.
                    thread = (Thread) currentThreadMethod.invoke(null);
                    dividend = 1315;
                    divisor = 192;
                    flag = "";
                } else {
                    thread = null;
                    divisor = 256;
                }
                // The frames come from a no-argument method invoked on that thread and are cast to
                // StackTraceElement[].
                StackTraceElement[] elements = (StackTraceElement[]) (Integer.parseInt(flag) == 0
                        ? Class.forName(LookupStrings.stringFor(dividend / divisor, ""))
                        .getMethod(LookupStrings.lookup("", 138)) : missingMethod).invoke(thread);
                int length = elements.length;
                int previous = 0;
                // Starts at index 1 so that every frame examined has a predecessor to compare
                // with.
                for (int index = 1; index < length; index++) {
                    StackTraceElement element = elements[index];
                    // Only frames that pass this reflected Boolean test are compared; the others
                    // are passed over, but previous still advances.
                    if ((Boolean) Class.forName(LookupStrings.lookup("", -19))
                            .getMethod(CoroutineScopes.stringAt(220, "")).invoke(element)) {
                        Method classNameMethod;
                        int next;
                        if (Integer.parseInt("") != 0) {
                            classNameMethod = null;
                            next = 14;
                        } else {
                            classNameMethod = Class.forName(LookupStrings.stringFor(120, ""))
                                    .getMethod(CoroutineScopes.stringAt(264, ""));
                            next = 3;
                        }
                        String className = (String) classNameMethod.invoke(element);
                        // Because previous is set to index at the end of every iteration,
                        // previousElement is always elements[index - 1].
                        StackTraceElement previousElement = elements[previous];
                        // The first condition: the className string of this frame must equal a
                        // string read from the previous frame.
                        if (className.equals((String) (next != 0
                                ? Class.forName(LookupStrings.stringFor(268, "")) : null)
                                .getMethod(LookupStrings.stringFor(222, "")).invoke(previousElement))) {
                            int check = Integer.parseInt("");
                            int offset = 15;
                            String methodFlag;
                            Class<?> elementClass;
                            int nextStep;
                            if (check != 0) {
                                methodFlag = "";
                                elementClass = null;
                                nextStep = 15;
                            } else {
                                elementClass = Class.forName(LookupStrings.resolve("", 218));
                                methodFlag = "";
                                nextStep = 5;
                            }
                            Method methodNameMethod;
                            if (nextStep != 0) {
                                methodNameMethod = elementClass.getMethod(LookupStrings.stringFor(272, ""));
                                methodFlag = "";
                            } else {
                                methodNameMethod = null;
                            }
                            String methodName;
                            String prefix;
                            int key;
                            if (Integer.parseInt(methodFlag) != 0) {
                                methodName = null;
                                prefix = null;
                                offset = 0;
                                key = 0;
                            } else {
                                methodName = (String) methodNameMethod.invoke(element);
                                prefix = "";
                                key = 82;
                            }
                            // The second condition needs the methodName strings to match as well,
                            // and a Boolean test on the previous frame to be false; only then does
                            // the walk stop.
                            if (methodName.equals((String) Class.forName(LookupStrings.resolve(prefix, key + 15 + offset + key))
                                    .getMethod(LookupStrings.resolve("", 97)).invoke(previousElement))
                                    && !(Boolean) Class.forName(LookupStrings.resolve("", 58))
                                    .getMethod(CoroutineScopes.stringAt(9, "")).invoke(previousElement)) {
                                // 100.125 alone clears the threshold of 100 checked near the end;
                                // breaking out of the labelled block skips the reset to 0.0 below.
                                score = 100.125;
                                break stackCheck;
                            }
                        }
                    }
                    previous = index;
                }
            } catch (Exception ex) {
            }
            // Reached when no adjacent pair matches or when any step in the block throws, so a
            // failed stack read counts as clean.
            score = 0.0;
        }

        // Collects candidates whose entries contain a marker
        HashSet<Object> candidates = new HashSet<>();
        String streamClassName;
        int step;
        String flag;
        if (Integer.parseInt("") != 0) {
            flag = "";
            candidates = null;
            streamClassName = null;
            step = 9;
        } else {
            streamClassName = CoroutineScopes.stringAt(34, "");
            flag = "";
            step = 12;
        }
        int nameBase;
        Class<?> streamClass;
        Class<?>[] streamParams;
        Class<?>[] streamParamsRef;
        int nameOffset;
        int counter;
        int nameExtra;
        int paramIndex;
        if (step != 0) {
            streamClass = Class.forName(streamClassName);
            streamParams = new Class[1];
            nameBase = 40;
            flag = "";
            streamParamsRef = streamParams;
            nameOffset = 125;
            counter = 0;
            nameExtra = 165;
            paramIndex = 0;
        } else {
            counter = step + 14;
            nameOffset = 0;
            streamParams = null;
            streamClass = null;
            nameBase = 0;
            streamParamsRef = null;
            nameExtra = 1;
            paramIndex = 1;
        }
        Constructor<?> streamConstructor;
        int markerKeyA;
        int markerKeyB;
        if (Integer.parseInt(flag) != 0) {
            counter += 13;
            streamConstructor = null;
            markerKeyA = 0;
            markerKeyB = 0;
        } else {
            // Fills the single parameter type of the stream constructor, which is used later both
            // to open the line source and to open every candidate.
            streamParamsRef[paramIndex] = Class.forName(LookupStrings.stringFor(nameBase + (nameExtra + nameOffset), ""));
            streamConstructor = streamClass.getDeclaredConstructor(streamParams);
            counter += 7;
            markerKeyA = -28;
            flag = "";
            markerKeyB = -19;
        }
        Context context;
        String contextPrefix;
        String[] markers;
        if (counter != 0) {
            // Only markers[0] is ever used, because both marker loops below stop at index 1.
            markers = LookupStrings.stringFor(markerKeyA - markerKeyB, "").split("");
            // The static appContext is used here; it must have been set by a constructor before
            // this point.
            context = appContext;
            contextPrefix = "";
            flag = "";
            counter = 0;
        } else {
            counter += 10;
            markers = null;
            contextPrefix = null;
            context = null;
        }
        Method contextMethod;
        if (Integer.parseInt(flag) != 0) {
            counter += 8;
            contextMethod = null;
        } else {
            contextMethod = Class.forName(LookupStrings.lookup(contextPrefix, 82)).getMethod(LookupStrings.stringFor(3, ""));
            counter += 14;
            flag = "";
        }
        String fieldPrefix;
        Object contextValue;
        Class<?> valueClass;
        if (counter != 0) {
            contextValue = contextMethod.invoke(context);
            valueClass = contextValue.getClass();
            fieldPrefix = "";
            counter = 0;
            flag = "";
        } else {
            counter += 8;
            fieldPrefix = null;
            valueClass = null;
            contextValue = null;
        }
        int fieldCounter;
        Field field;
        if (Integer.parseInt(flag) != 0) {
            fieldCounter = counter + 4;
            field = null;
        } else {
            // getField resolves only public fields, including inherited ones; a missing field
            // throws NoSuchFieldException out of the method.
            field = valueClass.getField(LookupStrings.lookup(fieldPrefix, 202));
            fieldCounter = counter + 14;
            flag = "";
        }
        Object fieldValue;
        Class<?> wrapperClass;
        int wrapperCounter;
        int paramCount;
        if (fieldCounter != 0) {
            fieldValue = field.get(contextValue);
            wrapperClass = Class.forName(LookupStrings.lookup("", 3));
            flag = "";
            wrapperCounter = 0;
            paramCount = 1;
        } else {
            wrapperCounter = 9 + fieldCounter;
            fieldValue = null;
            wrapperClass = null;
            paramCount = 0;
        }
        String wrapperPrefix;
        Class<?>[] wrapperParams;
        Class<?>[] wrapperParamsRef;
        int wrapperKeyA;
        int wrapperKeyB;
        int wrapperIndex;
        if (Integer.parseInt(flag) != 0) {
            wrapperCounter += 7;
            wrapperPrefix = null;
            wrapperParams = null;
            wrapperParamsRef = null;
            wrapperKeyA = 0;
            wrapperKeyB = 1;
            wrapperIndex = 1;
        } else {
            wrapperParams = new Class[paramCount];
            wrapperCounter += 12;
            wrapperParamsRef = wrapperParams;
            wrapperPrefix = "";
            wrapperKeyA = 44;
            wrapperKeyB = 54;
            wrapperIndex = 0;
            flag = "";
        }
        Object wrapper;
        if (wrapperCounter != 0) {
            wrapperParams[wrapperIndex] = Class.forName(LookupStrings.resolve(wrapperPrefix, wrapperKeyA + wrapperKeyB));
            // The field value is wrapped by passing it to the one-parameter declared constructor
            // of wrapperClass.
            wrapper = wrapperClass.getDeclaredConstructor(wrapperParamsRef).newInstance(fieldValue);
            flag = "";
        } else {
            wrapper = null;
        }
        String entriesClassName;
        if (Integer.parseInt(flag) != 0) {
            wrapper = null;
            entriesClassName = null;
        } else {
            entriesClassName = LookupStrings.resolve("", 184);
        }
        // The entries come from a no-argument method on the wrapper; a null result skips this
        // whole collection stage.
        Object entries = Class.forName(entriesClassName).getMethod(LookupStrings.resolve("", 130)).invoke(wrapper);
        if (entries != null) {
            // A static one-argument call returns the number of entries as an Integer, and that
            // number bounds the loop below.
            int count = (Integer) (Integer.parseInt("") != 0 ? null
                    : Class.forName(LookupStrings.resolve("", 53))
                    .getMethod(LookupStrings.lookup("", 300), Object.class)).invoke(null, entries);
            for (int index = 0; index < count; index++) {
                Method elementAtMethod;
                String entryFlag;
                int entryStep;
                if (Integer.parseInt("") != 0) {
                    entryStep = 11;
                    entryFlag = "";
                    elementAtMethod = null;
                } else {
                    elementAtMethod = Class.forName(CoroutineScopes.stringAt(170, ""))
                            .getMethod(LookupStrings.stringFor(318, ""), Object.class, int.class);
                    entryFlag = "";
                    entryStep = 7;
                }
                Object entry;
                if (entryStep != 0) {
                    // Each entry is fetched through a static call that takes the entries object
                    // and the index.
                    entry = elementAtMethod.invoke(null, entries, index);
                    entryFlag = "";
                    entryStep = 0;
                } else {
                    entryStep += 10;
                    entry = null;
                }
                Class<?> entryClass;
                if (Integer.parseInt(entryFlag) != 0) {
                    entryStep += 10;
                    entryClass = null;
                    entry = null;
                } else {
                    entryClass = Class.forName(LookupStrings.lookup("", 216));
                    entryStep += 5;
                    entryFlag = "";
                }
                Method entryMethod;
                int entryNext;
                if (entryStep != 0) {
                    entryMethod = entryClass.getMethod(LookupStrings.resolve("", 4));
                    entryFlag = "";
                    entryNext = 0;
                } else {
                    entryNext = entryStep + 14;
                    entryMethod = null;
                }
                Object entryValue;
                int textKey;
                if (Integer.parseInt(entryFlag) != 0) {
                    entryNext += 4;
                    entryValue = null;
                    textKey = 1;
                } else {
                    entryValue = entryMethod.invoke(entry);
                    textKey = 225;
                    entryNext += 2;
                }
                // The text that is tested for the marker is derived from the entry through two
                // chained reflected calls.
                Object entryText = (entryNext != 0
                        ? Class.forName(LookupStrings.stringFor(textKey, ""))
                        .getMethod(LookupStrings.stringFor(252, "")) : null).invoke(entryValue);
                for (int markerIndex = 0; markerIndex < 1; markerIndex++) {
                    Method containsMethod;
                    if (Integer.parseInt("") != 0) {
                        containsMethod = null;
                    } else {
                        containsMethod = Class.forName(LookupStrings.lookup("", 168))
                                .getMethod(CoroutineScopes.stringAt(88, ""),
                                        Class.forName(CoroutineScopes.stringAt(3, "")));
                    }
                    // On a marker hit, a value taken from the entry is added, and the inner loop
                    // stops. Because candidates is a HashSet, equal values collapse into one.
                    if ((Boolean) containsMethod.invoke(entryText, markers[markerIndex])) {
                        candidates.add(Class.forName(CoroutineScopes.stringAt(212, ""))
                                .getMethod(LookupStrings.resolve("", 629)).invoke(entry));
                        break;
                    }
                }
            }
        }

        // Collects further candidates from lines that contain a marker
        int check = Integer.parseInt("");
        // This stage runs inside its own try, so a failure here keeps whatever lines were already
        // collected and goes on to the scan.
        int keyC = 37;
        String readerFlag;
        int keyA;
        int keyB;
        String readerPrefix;
        int keyD;
        int readerStep;
        if (check != 0) {
            readerFlag = "";
            keyA = 0;
            keyC = 0;
            keyB = 0;
            readerPrefix = null;
            keyD = 0;
            readerStep = 5;
        } else {
            readerPrefix = "";
            readerFlag = "";
            keyA = 43;
            keyB = 43;
            keyD = 37;
            readerStep = 12;
        }
        Class<?>[] readerParams;
        Class<?> readerClass;
        int readerCounter;
        int readerKey;
        int readerIndex;
        Class<?>[] readerParamsRef;
        if (readerStep != 0) {
            // The lookup key works out to 43 + (43 + 37) + 37 = 160.
            readerClass = Class.forName(LookupStrings.lookup(readerPrefix, keyB + (keyA + keyC) + keyD));
            readerParams = new Class[1];
            readerCounter = 0;
            readerKey = 3;
            readerIndex = 0;
            readerParamsRef = readerParams;
            readerFlag = "";
        } else {
            readerCounter = readerStep + 8;
            readerClass = null;
            readerParams = null;
            readerParamsRef = null;
            readerKey = 1;
            readerIndex = 1;
        }
        if (Integer.parseInt(readerFlag) != 0) {
            readerCounter += 7;
        } else {
            readerKey += 8;
            // readerKey is 3 + 8 = 11 here, so the parameter-type lookup uses key 11 + 5 = 16.
            readerParamsRef[readerIndex] = Class.forName(LookupStrings.stringFor(readerKey + 5, ""));
            readerCounter += 8;
        }
        Constructor<?> readerConstructor;
        int bufferedKeyA;
        int bufferedKeyB;
        if (readerCounter != 0) {
            readerConstructor = readerClass.getDeclaredConstructor(readerParams);
            bufferedKeyA = 119;
            bufferedKeyB = 129;
        } else {
            bufferedKeyA = 0;
            bufferedKeyB = 1;
            readerConstructor = null;
        }
        // The lookup key works out to 129 + 119 = 248; the constructor takes one argument of the
        // class looked up from the stringAt call.
        Constructor<?> bufferedConstructor = Class.forName(LookupStrings.stringFor(bufferedKeyB + bufferedKeyA, ""))
                .getDeclaredConstructor(Class.forName(CoroutineScopes.stringAt(57, "")));
        Method readMethod = null;
        try {
            // The source named by the looked-up string is opened with the same stream constructor,
            // wrapped by the reader constructor, and then wrapped again into the BufferedReader.
            Object stream = streamConstructor.newInstance(LookupStrings.stringFor(165, ""));
            BufferedReader reader = (BufferedReader) bufferedConstructor.newInstance(Integer.parseInt("") != 0 ? null
                    : readerConstructor.newInstance(stream));
            int patternStep;
            String patternClassName;
            if (Integer.parseInt("") != 0) {
                reader = null;
                patternStep = 13;
                patternClassName = null;
            } else {
                patternClassName = CoroutineScopes.stringAt(198, "");
                patternStep = 11;
            }
            Method compileMethod = patternStep != 0 ? Class.forName(patternClassName).getMethod(CoroutineScopes.stringAt(102, ""), String.class) : null;
            Object[] compileArgs = {LookupStrings.lookup("", 6)};
            readMethod = null;
            Pattern pattern = (Pattern) compileMethod.invoke(null, compileArgs);
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // The lowercased copy is used only for the marker test; the split below works on
                // the original line.
                String lowerCaseLine = line.toLowerCase();
                for (int markerIndex = 0; markerIndex < 1; markerIndex++) {
                    if (lowerCaseLine.contains(markers[markerIndex])) {
                        // With a limit of 6, the split yields at most six pieces, and the last
                        // piece keeps the rest of the line. For example, a line with eight
                        // separated fields gives six pieces, the last holding fields six to eight
                        // with their separators, and that piece becomes the candidate.
                        String[] dataArray = pattern.split(line, 6);
                        candidates.add(dataArray[dataArray.length - 1]);
                        break;
                    }
                }
            }
            // After the lines run out, a no-argument reflected method is invoked on the reader; an
            // earlier exception skips this call.
            Class.forName(LookupStrings.lookup("", 190)).getMethod(LookupStrings.lookup("", 67)).invoke(reader);
        } catch (Exception ex) {
        }

        // Counts target matches in the content of each candidate
        Iterator<Object> iterator = candidates.iterator();
        // Each read fills at most 40000 bytes of this buffer, which is reused for every candidate;
        // only the first four bytes of target are compared.
        byte[] buffer = new byte[40000];
        byte[] target = LookupStrings.stringFor(122, "").getBytes();
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            // The match count starts afresh for each candidate, so hits are never added up across
            // candidates.
            int currentFound = 0;
            try {
                // Each candidate is passed to the stream constructor. A candidate whose type does
                // not fit makes newInstance throw, the exception is caught, and that candidate's
                // count stays at 0.
                Object input = streamConstructor.newInstance(candidate);
                currentFound = 0;
                while (true) {
                    if (Integer.parseInt("") == 0) {
                        // The read method is looked up again before each read, because it is set
                        // to null after every pass.
                        readMethod = Class.forName(LookupStrings.lookup("", -85))
                                .getMethod(LookupStrings.stringFor(178, ""), byte[].class);
                    }
                    // A negative count marks the end of input. Each read is scanned on its own, so
                    // a window is counted only when all five of its bytes lie within one read.
                    int read = ((Integer) readMethod.invoke(input, new Object[]{buffer})).intValue();
                    if (read < 0) {
                        break;
                    }
                    // position is the last index of a five-byte window, and it starts at 4 so the
                    // window begins at index 0.
                    int position = 4;
                    while (position - read < 0) {
                        byte value = buffer[position];
                        int stepSize;
                        advance:
                        {
                            mismatch:
                            {
                                // A hit needs the byte at position to equal 97, and the four bytes
                                // before it to equal target[0..3], compared from right to left.
                                if (value == 97) {
                                    for (int j = 3; j > -1; j--) {
                                        if (target[j] != buffer[j + position - 4]) {
                                            break mismatch;
                                        }
                                    }
                                    currentFound++;
                                } else {
                                    // Skip table keyed on the window's last byte: 100 shifts by 1,
                                    // 105 by 2, 114 by 3, 102 by 4, and any other byte by 5. A
                                    // byte of 97 also shifts by 5, whether or not it matched. For
                                    // example, with read = 10 and buffer[4] = 114, position moves
                                    // to 7; if buffer[7] is an unlisted byte, position moves to 12
                                    // and the scan of this read ends.
                                    if (value == 100) {
                                        stepSize = 1;
                                        break advance;
                                    }
                                    if (value == 102) {
                                        stepSize = 4;
                                        break advance;
                                    }
                                    if (value == 105) {
                                        stepSize = 2;
                                        break advance;
                                    }
                                    if (value == 114) {
                                        stepSize = 3;
                                        break advance;
                                    }
                                }
                            }
                            stepSize = 5;
                        }
                        position += stepSize;
                    }
                    readMethod = null;
                }
                // Once reading ends, a no-argument reflected method is invoked on the candidate's
                // stream; a failure during reading skips it.
                Class.forName(LookupStrings.stringFor(212, "")).getMethod(LookupStrings.resolve("", 64)).invoke(input);
            } catch (Exception ex) {
            }
            // 250 hits in one candidate is the cut-off. Reaching it adds 100.0625 and stops
            // checking the remaining candidates.
            if (currentFound >= 250) {
                score += 100.0625;
                break;
            }
            readMethod = null;
        }

        boolean suspicious;
        // The score can only be 0, 100.125, 100.0625 or 200.1875, so either stage on its own makes
        // the pass suspicious. For example, 0 + 100.0625 gives 100.0625, which is at least 100, so
        // detected is set.
        if (!(score < 100.0)) {
            suspicious = true;
        } else {
            suspicious = false;
        }
        if (suspicious) {
            try {
                AppConstants.BuildType buildType = AppConstants.BuildType.CURRENT;
                AppConstants.Environment2 environment = AppConstants.Environment2.CURRENT;
                int build = AppConstants.BUILD;
            } catch (Exception ex) {
            }
            detected = true;
        } else {
            // A pass below the threshold marks the check as done and clears any earlier detection.
            checked = true;
            detected = suspicious;
        }
        // The static field is returned, so the value is the same one any other caller reads
        // through TamperChecker.detected.
        return TamperChecker.detected;
    }
}
