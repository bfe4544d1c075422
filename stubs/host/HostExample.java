// Stands in for the gateway host: hands one request of payable note infos to the plug-in.
package host;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.note.banks.cib.dc.services.newnote.payable.confirm.querydrawfin.QueryDrawfinImpl;
import kd.ebg.note.business.notePayable.bank.BankNotePayableRequest;
import kd.ebg.note.common.model.NotePayableInfo;

public class HostExample {

    public static void main(String[] args) {
        BankNotePayableRequest request = request(args);
        try {
            new QueryDrawfinImpl().doBiz(request);
        } catch (RuntimeException e) {
            System.out.println("ERROR: " + e.getMessage());
        }
        for (NotePayableInfo info : request.getNotePayableInfosAsArray()) {
            System.out.println(info.getReserved4() + ": rspserialno=" + info.getRspserialno()
                    + " billNo=" + info.getBillNo() + " subRange=" + info.getSubRange()
                    + " startNo=" + info.getStartNo() + " endNo=" + info.getEndNo()
                    + " noteStatus=" + info.getNoteStatus() + " cirStatus=" + info.getCirStatus()
                    + " status=" + info.getStatus() + " bankStatus=" + info.getBankStatus()
                    + " bankMsg=" + info.getBankMsg());
        }
    }

    public static BankNotePayableRequest request(String... args) {
        List<NotePayableInfo> infos = new ArrayList<>();
        for (int i = 3; i < args.length; i++) {
            NotePayableInfo info = new NotePayableInfo();
            info.setDrawerAccNo(args[0]);
            info.setIssueDate(LocalDate.parse(args[1], DateTimeFormatter.BASIC_ISO_DATE));
            info.setRqstserialno(args[2]);
            info.setReserved4(args[i]);
            info.setBankMsg("");
            infos.add(info);
        }
        return new BankNotePayableRequest(infos);
    }
}
