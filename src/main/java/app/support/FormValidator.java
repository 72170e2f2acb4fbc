/*
 * Checks the text of form fields against an ordered set of rules and reports the first failure on
 * its field. Each rule is a Validation subclass that holds a field, a name and an error message.
 * Rules go into a LinkedHashSet, so they run in the order they were added. validate walks the
 * rules and tests each one by its concrete type; at the first failure it hands the rule to
 * FocusErrorAction and returns false, and true means every rule passed. Constructors that take a
 * mask pick default names and messages by bit flags.
 */
package app.support;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import checks.Checks;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.val;

public final class FormValidator {

    /**
     * Takes the place of a rule's name when the rule's mask sets the bit for the default name.
     */
    public static final String DEFAULT_NAME = "This field";

    @Nullable
    private final String name;

    @Nullable
    private final EditText editText;

    /**
     * Adding the same rule instance twice keeps one entry. Validation does not override equals, so
     * two distinct rules with equal fields are both kept and both run.
     */
    @NotNull
    private Collection<Validation> validations;

    /**
     * Creates a validator with no name or field of its own; each rule carries its own field, so
     * validate works with this form.
     */
    public FormValidator() {
        this(null, null);
    }

    public FormValidator(@Nullable final String name, final EditText editText) {
        this.name = name;
        this.editText = editText;
        this.validations = new LinkedHashSet<>();
    }

    /**
     * Returns this so calls can be chained; the order of calls is the order in which rules are
     * checked.
     */
    public final FormValidator addValidation(@NotNull final Validation validation) {
        validations.add(validation);
        return this;
    }

    /** Runs the rules, showing the failing rule's message on its field. */
    public final boolean validate() {
        // Mask 1 sets the focus flag to true, so a failure sets the error on the field and takes
        // focus.
        return validate(this, null, 1);
    }

    /**
     * Stops at the first failing rule, so later rules are not checked and at most one error is
     * shown per call. An empty rule set returns true. Each rule runs one check, chosen by its
     * concrete type. With mask bit 1 clear, the flag is null, so a failure shows nothing and is
     * reported only through the return value.
     */
    public static boolean validate(FormValidator validator, Boolean showFocus, int mask) {
        // Only the default flag is applied; showFocus is not read
        val action = ((mask & 1) != 0) ? Boolean.TRUE : null;
        val focusErrorAction = new FocusErrorAction(action);

        if (!validator.validations.isEmpty()) {
            for (val validation : validator.validations) {
                // A null or zero-length text fails; text made only of spaces passes, since only
                // the length is tested.
                if (validation instanceof RequiredValidation && (validation.getEditText().getText() == null || validation.getEditText().getText().length() == 0)) {
                    focusErrorAction.invoke(validation);
                    return false;
                }

                // Length is counted in chars. With min 7, "abc1234" (7 chars) passes and "abc123"
                // (6 chars) fails.
                if (validation instanceof MinLengthValidation && validation.getEditText().getText().length() < ((MinLengthValidation) validation).getMin()) {
                    focusErrorAction.invoke(validation);
                    return false;
                }

                if (validation instanceof CharacterBlockValidation) {
                    // The field fails if any listed char appears anywhere in its text; an empty
                    // array blocks nothing.
                    val charArray = ((CharacterBlockValidation) validation).getCharArray();

                    boolean hasBlockedChar = false;
                    for (char c : charArray) {
                        Editable text = validation.getEditText().getText();
                        if (StringsKt.contains(text, c, false)) {
                            hasBlockedChar = true;
                            break;
                        }
                    }
                    if (hasBlockedChar) {
                        focusErrorAction.invoke(validation);
                        return false;
                    }
                }

                // Passes only when the text has at least one digit and at least one letter, in any
                // order: "abc1" passes, while "abcd" and "1234" fail. Letters are searched only
                // after a digit is found, so text with no digit leaves hasText false.
                // Character.isDigit and isLetter also accept non-ASCII digits and letters.
                if (validation instanceof AlphanumericValidation) {
                    String text = validation.getEditText().getText().toString();
                    boolean hasNumber = false;
                    for (int i = 0; i < text.length(); i++) {
                        if (Character.isDigit(text.charAt(i))) {
                            hasNumber = true;
                            break;
                        }
                    }
                    boolean hasText = false;
                    if (hasNumber) {
                        for (int i = 0; i < text.length(); i++) {
                            if (Character.isLetter(text.charAt(i))) {
                                hasText = true;
                                break;
                            }
                        }
                    }
                    if (!hasText) {
                        focusErrorAction.invoke(validation);
                        return false;
                    }
                }

                // Fails unless this field's text equals the other field's text exactly, including
                // case; two empty fields match.
                if (validation instanceof MatchValidation) {
                    String passwordText = ((MatchValidation) validation).getMatchEditText().getText().toString();
                    String confirmPasswordText = validation.getEditText().getText().toString();
                    if (!Checks.areEqual(passwordText, confirmPasswordText)) {
                        focusErrorAction.invoke(validation);
                        return false;
                    }
                }

                if (validation instanceof EmailValidation) {
                    String text = validation.getEditText().getText().toString();
                    // The pattern is compiled anew on every call that reaches a rule of this type.
                    Pattern pattern = Pattern.compile("^(([^<>()[\\]\\\\.,;:\\s@\\\"]]+(\\.[^<>()[\\]\\\\.,;:\\s@\\\"]]+)*)|(\\\".+\\\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
                    Matcher matcher = pattern.matcher(text);
                    // Text shorter than 5 or longer than 90 chars fails without being matched;
                    // inside that range, the whole text must match the pattern.
                    boolean isInvalid = (text.length() >= 5 && text.length() <= 90) ? !matcher.matches() : true;
                    if (isInvalid) {
                        focusErrorAction.invoke(validation);
                        return false;
                    }
                }

                if (validation instanceof PhoneValidation) {
                    String text = validation.getEditText().getText().toString();
                    // Accepts three shapes: ten digits ("5551234567"); three digits, one dash, dot
                    // or whitespace char, then seven digits ("555-1234567"); or three digits in
                    // parentheses, a dash and seven digits ("(555)-1234567"). Regex.matches needs
                    // the entire text to match, so any extra char fails, and empty text fails
                    // before any pattern is tried.
                    boolean isInvalid = TextUtils.isEmpty(text) ? true
                            : new Regex("\\d{10}").matches(text) || new Regex("\\d{3}[-\\.\\s]\\d{7}").matches(text) ? false
                            : !new Regex("\\(\\d{3}\\)-\\d{7}").matches(text);
                    if (isInvalid) {
                        focusErrorAction.invoke(validation);
                        return false;
                    }
                }

                // The text must equal one of the listed strings, ignoring case when ignoreCase is
                // set. An empty list rejects every text, including empty text.
                if (validation instanceof ListValidation) {
                    String text = validation.getEditText().getText().toString();
                    boolean ignoreCase = ((ListValidation) validation).isIgnoreCase();
                    boolean isContainsInList = false;
                    for (String item : ((ListValidation) validation).getTexts()) {
                        if (StringsKt.equals(item, text, ignoreCase)) {
                            isContainsInList = true;
                            break;
                        }
                    }
                    if (!isContainsInList) {
                        focusErrorAction.invoke(validation);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * For each map entry, keyed by the name used in messages, adds four rules on that field in
     * this order: required, at least 7 chars, no blocked chars, and letters plus digits. Because
     * validate stops at the first failure, an empty field reports only that it is required. The
     * map's iteration order decides which field is checked first.
     */
    public final void addDefaultValidations(@NotNull Map<String, ? extends EditText> editTextMap) {
        for (val entry : editTextMap.entrySet()) {
            val name = entry.getKey();
            val editText = entry.getValue();
            // Mask 4 builds the message from the entry's name, such as "Password is required" for
            // the name "Password".
            val requiredValidation = new RequiredValidation(name, editText, null, 4);
            validations.add(requiredValidation);
            // The minimum of 7 and the message are fixed here; the message does not use the
            // entry's name.
            val minLengthValidation = new MinLengthValidation(7, name, editText, "Your password must contain a minimum of 7 characters");
            validations.add(minLengthValidation);
            // Mask 9 is bits 1 and 8. It selects the default blocked chars (semicolon, single
            // quote, double quote and backslash) and builds the message "Character is not allowed
            // to enter in" followed by the lowercased name.
            val characterBlockValidation = new CharacterBlockValidation(null, name, editText, null, 9);
            validations.add(characterBlockValidation);
            // Mask 4 builds the message "<name> should contain text and numbers".
            val alphanumericValidation = new AlphanumericValidation(name, editText, null, 4);
            validations.add(alphanumericValidation);
        }
    }

    @Nullable
    public final EditText getEditText() {
        return editText;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    /**
     * Rule that fails when its field has no text; the check itself lives in validate.
     */
    public static final class RequiredValidation extends Validation {

        @NotNull
        private final String name;
        @NotNull
        private final EditText editText;
        @NotNull
        private final String message;

        public RequiredValidation(@NotNull String name, @NotNull final EditText editText, @NotNull final String message) {
            super(editText, name, message);
            Checks.checkParam(name, "name");
            Checks.checkParam(editText, "editText");
            Checks.checkParam(message, "message");
            this.name = name;
            this.editText = editText;
            this.message = message;
        }

        @Override
        public final EditText getEditText() {
            return this.editText;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }

        /**
         * Mask bit 1 puts DEFAULT_NAME in place of name. Bit 4 builds the message, and without it
         * the given message is used.
         */
        public RequiredValidation(String name, EditText editText) {
            // Mask 4 here gives, for example, "Email is required" for the name "Email".
            this(name, editText, null, 4);
        }

        /**
         * When bit 1 is set, the default name is used both as the name and inside the message, so
         * mask 5 gives "This field is required".
         */
        public RequiredValidation(String name, EditText editText, String message, int mask) {
            this(
                    ((mask & 1) != 0) ? DEFAULT_NAME : name,
                    editText,
                    ((mask & 4) != 0) ? Checks.concat(((mask & 1) != 0) ? DEFAULT_NAME : name, " is required") : message
            );
        }
    }

    /**
     * Rule that fails when the field's text has fewer chars than min.
     */
    public static final class MinLengthValidation extends Validation {

        private final int min;

        @NotNull
        private final String name;
        @NotNull
        private final EditText editText;
        @NotNull
        private final String message;

        public MinLengthValidation(final int min, @NotNull String name, @NotNull final EditText editText, @NotNull final String message) {
            super(editText, name, message);
            Checks.checkParam(name, "name");
            Checks.checkParam(editText, "editText");
            Checks.checkParam(message, "message");
            this.min = min;
            this.name = name;
            this.editText = editText;
            this.message = message;
        }

        @Override
        public final EditText getEditText() {
            return this.editText;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }

        public final int getMin() {
            return min;
        }

        public MinLengthValidation(int min, String name, EditText editText) {
            // Mask 8 builds the message "<name> minimum text should be <min>"; min 3 and the name
            // "Code" give "Code minimum text should be 3".
            this(min, name, editText, null, 8);
        }

        /**
         * Here bit 2 selects DEFAULT_NAME and bit 8 builds the message, while RequiredValidation
         * uses bits 1 and 4 for the same jobs.
         */
        public MinLengthValidation(int min, String name, EditText editText, String message, int mask) {
            this(
                    min,
                    ((mask & 2) != 0) ? DEFAULT_NAME : name,
                    editText,
                    ((mask & 8) != 0) ? (((mask & 2) != 0) ? DEFAULT_NAME : name) + " minimum text should be " + min : message
            );
        }
    }

    /**
     * Rule that fails when the field's text contains any char of charArray.
     */
    public static final class CharacterBlockValidation extends Validation {

        @NotNull
        private final char[] charArray;
        @NotNull
        private final String name;
        @NotNull
        private final EditText editText;
        @NotNull
        private final String message;

        private CharacterBlockValidation(@NotNull char[] charArray, @NotNull final String name, @NotNull final EditText editText, @NotNull final String message) {
            super(editText, name, message);
            Checks.checkParam(charArray, "charArray");
            Checks.checkParam(message, "message");
            this.charArray = charArray;
            this.name = name;
            this.editText = editText;
            this.message = message;
        }

        @Override
        public final EditText getEditText() {
            return this.editText;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }

        public final char[] getCharArray() {
            return charArray;
        }

        /**
         * Bit 1 selects the default blocked set, bit 2 the default name, and bit 8 a built message
         * with the name lowercased in Locale.ROOT. Mask 11 gives "Character is not allowed to
         * enter in this field".
         */
        public CharacterBlockValidation(char[] charArray, String name, EditText editText, String message, int mask) {
            this(
                    ((mask & 1) != 0) ? new char[]{';', '\'', '"', '\\'} : charArray,
                    ((mask & 2) != 0) ? DEFAULT_NAME : name,
                    editText,
                    ((mask & 8) != 0) ? ("Character is not allowed to enter in " + ((((mask & 2) != 0) ? DEFAULT_NAME : name).toLowerCase(Locale.ROOT))) : message
            );
        }
    }

    /**
     * Rule that fails unless the field's text holds at least one letter and at least one digit.
     */
    public static final class AlphanumericValidation extends Validation {

        @NotNull
        private final String name;
        @NotNull
        private final EditText editText;
        @NotNull
        private final String message;

        private AlphanumericValidation(@NotNull String name, @NotNull final EditText editText, @NotNull final String message) {
            super(editText, name, message);
            Checks.checkParam(message, "message");
            this.name = name;
            this.editText = editText;
            this.message = message;
        }

        @Override
        public final EditText getEditText() {
            return this.editText;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }

        /**
         * Bit 1 selects DEFAULT_NAME and bit 4 builds the message "<name> should contain text and
         * numbers".
         */
        public AlphanumericValidation(String name, EditText editText, String message, int mask) {
            this(
                    ((mask & 1) != 0) ? DEFAULT_NAME : name,
                    editText,
                    ((mask & 4) != 0) ? Checks.concat(((mask & 1) != 0) ? DEFAULT_NAME : name, " should contain text and numbers") : message
            );
        }
    }

    /**
     * Rule that compares its field's text with the text of a second field, editTextMatch;
     * matchName is used only in the message.
     */
    public static final class MatchValidation extends Validation {

        @NotNull
        private final String matchName;
        @NotNull
        private final EditText editTextMatch;
        @NotNull
        private final String name;
        @NotNull
        private final EditText editText;
        @NotNull
        private final String message;

        private MatchValidation(@NotNull String matchName, @NotNull final EditText editTextMatch, @NotNull String name, @NotNull final EditText editText, @NotNull final String message) {
            super(editText, name, message);
            Checks.checkParam(message, "message");
            this.matchName = matchName;
            this.editTextMatch = editTextMatch;
            this.name = name;
            this.editText = editText;
            this.message = message;
        }

        @Override
        public final EditText getEditText() {
            return this.editText;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }

        public final EditText getMatchEditText() {
            return editTextMatch;
        }

        public MatchValidation(String matchName, EditText editTextMatch, String name, EditText editText) {
            // Mask 16 builds the message using the other field's name in lowercase: the names
            // "Confirm" and "Password" give "Confirm does not match with password".
            this(matchName, editTextMatch, name, editText, null, 16);
        }

        /**
         * Bit 1 replaces matchName with "other field", bit 4 replaces the name with DEFAULT_NAME,
         * and bit 16 builds the message. Mask 21 gives "This field does not match with other
         * field".
         */
        public MatchValidation(String matchName, EditText editTextMatch, String name, EditText editText, String message, int mask) {
            this(
                    ((mask & 1) != 0) ? "other field" : matchName,
                    editTextMatch,
                    ((mask & 4) != 0) ? DEFAULT_NAME : name,
                    editText,
                    ((mask & 16) != 0) ? (((mask & 4) != 0) ? DEFAULT_NAME : name) + " does not match with " + (((mask & 1) != 0) ? "other field" : matchName).toLowerCase(Locale.ROOT) : message
            );
        }
    }

    /**
     * Rule requiring the field to hold 5 to 90 chars that match the email pattern in validate.
     */
    public static final class EmailValidation extends Validation {

        @NotNull
        private final String name;
        @NotNull
        private final EditText editText;
        @NotNull
        private final String message;

        private EmailValidation(@NotNull String name, @NotNull final EditText editText, @NotNull final String message) {
            super(editText, name, message);
            Checks.checkParam(name, "name");
            Checks.checkParam(editText, "editText");
            Checks.checkParam(message, "message");
            this.name = name;
            this.editText = editText;
            this.message = message;
        }

        @Override
        public final EditText getEditText() {
            return this.editText;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }

        /**
         * Bit 1 selects DEFAULT_NAME and bit 4 builds "<name> is invalid", so mask 5 gives "This
         * field is invalid".
         */
        public EmailValidation(String name, EditText editText, String message, int mask) {
            this(
                    ((mask & 1) != 0) ? DEFAULT_NAME : name,
                    editText,
                    ((mask & 4) != 0) ? Checks.concat(((mask & 1) != 0) ? DEFAULT_NAME : name, " is invalid") : message
            );
        }
    }

    /**
     * Rule requiring the field's text to take one of the three phone shapes accepted in validate.
     */
    public static final class PhoneValidation extends Validation {

        @NotNull
        private final String name;
        @NotNull
        private final EditText editText;
        @NotNull
        private final String message;

        private PhoneValidation(@NotNull String name, @NotNull final EditText editText, @NotNull final String message) {
            super(editText, name, message);
            Checks.checkParam(name, "name");
            Checks.checkParam(editText, "editText");
            Checks.checkParam(message, "message");
            this.name = name;
            this.editText = editText;
            this.message = message;
        }

        @Override
        public final EditText getEditText() {
            return this.editText;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }

        /**
         * Uses the same bits as EmailValidation, so mask 4 with the name "Phone" gives "Phone is
         * invalid".
         */
        public PhoneValidation(String name, EditText editText, String message, int mask) {
            this(
                    ((mask & 1) != 0) ? DEFAULT_NAME : name,
                    editText,
                    ((mask & 4) != 0) ? Checks.concat(((mask & 1) != 0) ? DEFAULT_NAME : name, " is invalid") : message
            );
        }
    }

    /**
     * Rule that passes only when the field's text equals one of texts. There is no mask
     * constructor, so every value is passed directly.
     */
    public static final class ListValidation extends Validation {

        @NotNull
        private final List<String> texts;
        private final boolean ignoreCase;
        @NotNull
        private final String name;
        @NotNull
        private final EditText editText;
        @NotNull
        private final String message;

        /**
         * texts is stored by reference, so later changes to that list change what validate
         * accepts.
         */
        public ListValidation(@NotNull List<String> texts, boolean ignoreCase, @NotNull String name, @NotNull final EditText editText, @NotNull final String message) {
            super(editText, name, message);
            this.texts = texts;
            this.ignoreCase = ignoreCase;
            this.name = name;
            this.editText = editText;
            this.message = message;
        }

        @Override
        public final EditText getEditText() {
            return this.editText;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }

        public final boolean isIgnoreCase() {
            return ignoreCase;
        }

        public final List<String> getTexts() {
            return texts;
        }
    }

    /**
     * Base of every rule: a field, the name used in messages, and the message shown on failure.
     * Subclasses hold no check of their own. validate picks each check by instanceof, so a
     * subclass it does not test always passes.
     */
    public static abstract class Validation {

        @NotNull
        private final EditText editText;
        @NotNull
        private final String name;
        @NotNull
        private final String message;

        public Validation(@NotNull final EditText editText, @NotNull final String name, @NotNull final String message) {
            this.editText = editText;
            this.name = name;
            this.message = message;
        }

        public EditText getEditText() {
            return this.editText;
        }

        public String getMessage() {
            return this.message;
        }
    }
}
