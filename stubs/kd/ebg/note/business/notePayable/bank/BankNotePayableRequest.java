// Stands in for the gateway host's request of payable notes.
package kd.ebg.note.business.notePayable.bank;

import java.util.List;

import kd.ebg.note.common.model.NotePayableInfo;

public class BankNotePayableRequest {

    private final List<NotePayableInfo> notePayableInfos;

    public BankNotePayableRequest(List<NotePayableInfo> notePayableInfos) {
        this.notePayableInfos = notePayableInfos;
    }

    public NotePayableInfo[] getNotePayableInfosAsArray() {
        return notePayableInfos.toArray(new NotePayableInfo[0]);
    }
}
