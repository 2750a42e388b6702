/*
 * Accepts a file by its name alone, ignoring the directory argument: the name must be
 * "error_log_", one or more digits, then a json extension, such as error_log_12.json.
 */
package app.errorreport;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Pattern;

public final class ErrorLogFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        Object[] objArr = {"error_log_"};
        // The pattern is built and compiled again on every call, and a name such as
        // error_log_.json is rejected because at least one digit is required.
        String format = String.format("^%s[0-9]+.json$", Arrays.copyOf(objArr, objArr.length));
        Pattern compile = Pattern.compile(format);
        return compile.matcher(str).matches();
    }
}
