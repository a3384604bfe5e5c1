/*
 * Passes an ACTIVATE or DEACTIVATE choice between components; it has no Gson names and no setter,
 * so the operation is fixed at construction.
 */
package com.torvatec.experimental.model.pojos.api;

import java.io.Serializable;

/**
 * POJO class to pass RemoteServiceOperation
 */
public class RemoteServiceStatus implements Serializable {

    public enum RemoteServiceOperation {

        ACTIVATE,
        DEACTIVATE
    }

    private RemoteServiceOperation operation;

    public RemoteServiceStatus(RemoteServiceOperation operation) {
        this.operation = operation;
    }

    public RemoteServiceOperation getOperation() {
        return operation;
    }
}
