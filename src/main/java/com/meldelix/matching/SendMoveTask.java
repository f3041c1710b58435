package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFMove;

/**
 * Sends a move of the local user to the server (POST games/{id}/moves); the result is the move as
 * the server stored it. A move the server can't take (its index doesn't follow the game's moves)
 * fails with ValidationFailed.
 */
public class SendMoveTask extends BaseTask<WFMove> {
    final WFMove move;

    public SendMoveTask(Context context, WFMove move, RequestCallback<WFMove> callback) {
        super(context, callback);
        this.move = move;
    }

    @Override
    protected BaseRequest createRequest() {
        return new BaseRequest(this) {
            @Override
            public String getMethod() {
                return "POST";
            }

            @Override
            public String getUrl() {
                String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
                return buildUrl(serverurl, "games/" + move.getGameId() + "/moves", null);
            }

            @Override
            public DataFormat getBodyType() {
                return DataFormat.JSON;
            }

            @Override
            public String getBody() {
                return ManagerRegistry.getPushManager().serializeMove(move.getX1(), move.getX2(), move.getY1(), move.getY2(),
                        move.getPromoted(), move.getText(), move.getGameId(), move.getPrimaryKey(), move.getMoveIndex(), move.getBoardChecksum());
            }

            @Override
            public DataFormat getResponseType() {
                return DataFormat.JSON;
            }
        };
    }

    @Override
    protected WFMove parseResponse(JsonMap json) {
        return ManagerRegistry.getPushManager().parseMove(json);
    }

    @Override
    protected ApiErrorCode mapErrorCode(int statusCode) {
        return statusCode == 409 ? ApiErrorCode.ValidationFailed : super.mapErrorCode(statusCode);
    }
}
