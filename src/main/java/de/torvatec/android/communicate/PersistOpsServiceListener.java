/*
 * Mirrors the lifecycle of each Mechanoid operation into the OperationLog table.
 * onOperationStarting inserts a row in state START with the request ID, start time, shortened
 * action name and a summary of the intent extras; completion and abort look that row up by request
 * ID and set the end time and final state, and completion also stores the result bundle's text. An
 * abort for an operation with no row inserts one first. States are stored as OpsState ordinals,
 * and each callback logs how long its bookkeeping took.
 */
package de.torvatec.android.communicate;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationServiceListener;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.OperationLogRecord;

/**
 * Persists the state of every operation in the operation log.
 */
public class PersistOpsServiceListener extends OperationServiceListener {
	@Override
	public void onOperationComplete(final int requestId, final OperationResult result) {
		// Used only for the duration logged at the end; the end time is read separately.
		final long currentTime = System.currentTimeMillis();
		final Bundle returnDataOut = result.getData();
		OperationLogRecord oplogs = getCurrentLoginfo(requestId);
		// With no row for this request nothing is written and only the timing is logged.
		if (oplogs != null) {
			OperationLogRecord m = oplogs;
			m.setEndTime(System.currentTimeMillis());
			if (returnDataOut != null)
				m.setDataOut(returnDataOut.toString());
			if (result.isOk()) {
				L.info(PersistOpsServiceListener.OpsState.COMPLETED.name(), requestId + " "
						+ getOperationName(result.getRequest()) + " " + returnDataOut);
				m.setState(PersistOpsServiceListener.OpsState.COMPLETED.ordinal());
			} else {
				m.setState(PersistOpsServiceListener.OpsState.ERROR.ordinal());
				L.error(PersistOpsServiceListener.OpsState.ERROR.name(), requestId + " "
						+ getOperationName(result.getRequest()) + " "
						+ result.getError().getMessage() + " data:" + returnDataOut);
			}
			m.save();
		}
		L.debug("time:" + (System.currentTimeMillis() - currentTime)
				+ " msec");
	}

	@Override
	public void onOperationAborted(final int requestId, final Intent failedOp, final int requestCount, final Bundle data) {
		final long currentTime = System.currentTimeMillis();
		L.info(PersistOpsServiceListener.OpsState.ABORTED.name(), getOperationName(failedOp) + " " + requestId);
		OperationLogRecord m = getCurrentLoginfo(requestId);
		// An abort can arrive for an operation whose start was never logged, so a row is inserted
		// first and read back to set the end time.
		if (m == null) {
			insertLogRecord(requestId, failedOp, PersistOpsServiceListener.OpsState.ABORTED);
			m = getCurrentLoginfo(requestId);
			m.setState(PersistOpsServiceListener.OpsState.ABORTED.ordinal());
			m.setEndTime(System.currentTimeMillis());
		} else {
			m.setState(PersistOpsServiceListener.OpsState.ABORTED.ordinal());
			m.setEndTime(System.currentTimeMillis());
		}
		m.save();
		L.debug("time:" + (System.currentTimeMillis() - currentTime)
				+ " msec");
	}

	@Override
	public void onOperationStarting(final int requestId, final Intent op, final Bundle data) {
		final long currentTime = System.currentTimeMillis();
		L.debug(PersistOpsServiceListener.OpsState.START.name(), requestId + " "
				+ getOperationName(op) + " " + data);
		insertLogRecord(requestId, op, PersistOpsServiceListener.OpsState.START);
		L.debug("time:" + (System.currentTimeMillis() - currentTime)
				+ " msec");
	}

	/**
	 * Insert failures are caught and logged, so a later lookup may find no row for the request.
	 */
	private void insertLogRecord(final int requestId, final Intent op, PersistOpsServiceListener.OpsState state) {
		final String dataIn = getParamsFromBundle(op);
		try {
			CDCommContract.OperationLog.newBuilder()
					.setState(state.ordinal())
					.setStartTime(System.currentTimeMillis())
					.setRequestID(requestId).setDataIn(dataIn)
					.setOperationName(getOperationName(op)).insert();
		} catch (Exception e) {
		L.exception(e.getMessage());
		}
	}

	/**
	 * Builds "key=value" pairs joined by "; " from the intent extras, keeping only keys that
	 * contain ".extras." and are not framework extras, each shortened to the part after its last
	 * dot; null values and the string "false" are left out. Example: a.extras.QUERY=berlin and
	 * a.extras.IDS=1,2 give "QUERY=berlin; IDS=1,2", in whatever order keySet yields.
	 */
	@SuppressWarnings("null")
	private String getParamsFromBundle(final Intent op) {
		final Bundle dataOut = op.getExtras();
		String dataOutString = "";
		if (dataOut!=null) {
			for (String keyVal : dataOut.keySet()) {
				
				if (keyVal.contains(".extras.") && !keyVal.contains("com.robotoworks.mechanoid.op.extras")) { // avoid extras from framework
					if (dataOut.get(keyVal)!=null && !dataOut.get(keyVal).equals("false")) {
						dataOutString += "; "
								+ keyVal.substring(keyVal.lastIndexOf(".") + 1)
								+ "=" + dataOut.get(keyVal);
						L.info("[" + keyVal + "=" + dataOut.get(keyVal) + "]");
					}
				}
			}
		// Drops the leading "; " placed before the first pair; with no kept pairs the string stays
		// as initialized.
		if (dataOutString.length()>0)
		dataOutString = dataOutString.substring(2);
		}
		
		return dataOutString;

	}

	/**
	 * Keeps the text after the last dot, so an action ending in ".actions.GET_X" is logged as
	 * GET_X.
	 */
	private String getOperationName(final Intent op) {
		String name = op.getAction();
		name = name.substring(name.lastIndexOf(".") + 1);
		return name;
	}

	/**
	 * If several rows share the request ID, ordering by startTime makes the earliest-started one
	 * the match.
	 */
	private OperationLogRecord getCurrentLoginfo(final int requestId) {
		return (OperationLogRecord) SQuery
				.newQuery().expr("requestID", " = ", requestId)
				.selectFirst(
						CDCommContract.OperationLog.CONTENT_URI, "startTime");
	}

/**
 * Stored by ordinal in the state column and also used by CDCommunication's cleanup, so reordering
 * or inserting constants changes the meaning of existing rows.
 */
public static enum OpsState { START, ABORTED, COMPLETED, DEAD, ERROR };
}
