// Stands in for the gateway host: sets an info's payment state.
package kd.ebg.note.business.notePayable.util;

import kd.ebg.note.common.entity.biz.status.PaymentState;
import kd.ebg.note.common.model.NotePayableInfo;

public class EBGNotePayableUtils {

    public static void setPaymentState(NotePayableInfo info, PaymentState state, String bankStatus, String bankMsg) {
        info.setStatus(state.getId());
        info.setBankStatus(bankStatus);
        info.setBankMsg(bankMsg);
    }
}
