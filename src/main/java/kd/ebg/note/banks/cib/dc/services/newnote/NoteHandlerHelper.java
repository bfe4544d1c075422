/*
 * Splits a range on a regex separator into its start and end numbers: "1,20" with "," gives "1"
 * and "20". A null or empty range comes back unchanged.
 */
package kd.ebg.note.banks.cib.dc.services.newnote;

import kd.ebg.egf.common.utils.string.StringUtils;

public class NoteHandlerHelper {

    public static String getStartNo(String range, String separator) {
        return StringUtils.isEmpty(range) ? range : range.split(separator)[0];
    }

    public static String getEndNo(String range, String separator) {
        return StringUtils.isEmpty(range) ? range : range.split(separator)[1];
    }
}
