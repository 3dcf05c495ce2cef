package app.obretia.incall;

import android.telecom.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The calls Telecom has handed to the in-call service, in the order they arrived. Every change of
 * a call is reported to {@link CallManager2}.
 */
public class Call2 {
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private final Map<Call, Connection> byTelecomCall = new HashMap<>();
    private final CallManager2 manager;
    private int nextId = 1;

    public Call2(CallManager2 manager) {
        this.manager = manager;
    }

    public synchronized Connection onCallAdded(Call call) {
        Connection existing = byTelecomCall.get(call);
        if (existing != null) {
            return existing;
        }
        Connection connection = new Connection(this, call, "call-" + (nextId++));
        connections.put(connection.callId, connection);
        byTelecomCall.put(call, connection);
        manager.onCallListChanged(this);
        return connection;
    }

    public void onCallRemoved(Call call) {
        Connection removed;
        synchronized (this) {
            removed = byTelecomCall.remove(call);
            if (removed == null) {
                return;
            }
            connections.remove(removed.callId);
            removed.unregister();
            removed.setState(Connection.DISCONNECTED);
        }
        manager.onConnectionRemoved(this, removed);
    }

    /** A connection changed (state or details), from Telecom or from the UI. */
    public void onConnectionChanged(Connection connection) {
        manager.onCallListChanged(this);
    }

    public synchronized Connection getConnection(int state) {
        for (Connection connection : connections.values()) {
            if (connection.getState() == state) {
                return connection;
            }
        }
        return null;
    }

    public Connection getActiveConnection() {
        return getConnection(Connection.ACTIVE);
    }

    /** The call a hang-up should end when none is active: outgoing, held, then incoming. */
    public synchronized Connection getFallbackConnection() {
        Connection connection = getOutgoingConnection();
        if (connection == null) {
            connection = getConnection(Connection.ONHOLD);
        }
        if (connection == null) {
            connection = getIncomingConnection();
        }
        return connection;
    }

    public synchronized Connection getIncomingConnection() {
        Connection connection = getConnection(Connection.INCOMING);
        return connection != null ? connection : getConnection(Connection.CALL_WAITING);
    }

    public synchronized Connection getOutgoingConnection() {
        for (Connection connection : connections.values()) {
            if (connection.isOutgoing()) {
                return connection;
            }
        }
        return null;
    }

    /** The call the screens show first: incoming, outgoing, active, held, then a disconnecting one. */
    public synchronized Connection getPrimaryConnection() {
        Connection connection = getIncomingConnection();
        if (connection == null) connection = getOutgoingConnection();
        if (connection == null) connection = getActiveConnection();
        if (connection == null) connection = getConnection(Connection.ONHOLD);
        if (connection == null) connection = getConnection(Connection.DISCONNECTING);
        return connection;
    }

    public synchronized Connection getConnectionById(String callId) {
        return connections.get(callId);
    }

    public synchronized Connection getConnectionByNumber(String number) {
        for (Connection connection : connections.values()) {
            if (connection.getNumber().equals(number)) {
                return connection;
            }
        }
        return null;
    }

    public synchronized List<Connection> getConnections() {
        return new ArrayList<>(connections.values());
    }

    public synchronized boolean isEmpty() {
        return connections.isEmpty();
    }
}
