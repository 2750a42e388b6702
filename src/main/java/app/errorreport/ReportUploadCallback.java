/*
 * Handles a q0_2 result for the list of reports passed in at construction. The result's c must be
 * null, and the "success" flag in its JSON body d must be true. Only then is d4.a_2.e called with
 * the a field of every report in the list, in list order; any other outcome leaves the reports
 * alone.
 */
package app.errorreport;

import app.core.j0_2;
import app.core.q0_2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.errorreport.a_2;

public final class ReportUploadCallback implements j0_2.b_2 {
    public final ArrayList<a_2> reports;

    public ReportUploadCallback(ArrayList<a_2> arrayList) {
        this.reports = arrayList;
    }

    @Override
    public final void b(q0_2 uploadResult) {
        try {
            if (uploadResult.c != null) {
                return;
            }
            JSONObject jSONObject = uploadResult.d;
            Boolean bool = null;
            if (jSONObject != null) {
                // getBoolean throws JSONException when "success" is missing or is not a boolean,
                // and the empty catch below then ends the call with nothing done.
                bool = Boolean.valueOf(jSONObject.getBoolean("success"));
            }
            if (Boolean.TRUE.equals(bool)) {
                Iterator<a_2> it = this.reports.iterator();
                while (it.hasNext()) {
                    d4.a_2.e(it.next().a);
                }
            }
        } catch (JSONException unused) {
        }
    }
}
