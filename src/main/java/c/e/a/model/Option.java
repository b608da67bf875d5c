package c.e.a.model;

import io.realm.RealmObject;

@SuppressWarnings("ALL")
public class Option extends RealmObject {

    public String code;
    public String label;
    public String value;

    public Option(){}

    public Option(String code, String label, String value) {
        this.code = code;
        this.label = label;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
