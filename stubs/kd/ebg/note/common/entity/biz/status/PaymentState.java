// Stands in for the gateway host's payment states.
package kd.ebg.note.common.entity.biz.status;

public enum PaymentState {
    SUBMITED, UNKNOWN, SUCCESS;

    public String getId() {
        return name();
    }
}
