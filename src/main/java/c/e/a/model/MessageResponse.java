package c.e.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply carrying only a message string.
 */
public class MessageResponse {
    @SerializedName("message")
    public String message;
}
