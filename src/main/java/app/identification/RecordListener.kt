package app.identification

/**
 * Optional callbacks for CameraRecorder's preparation, start, success and failure; each does
 * nothing by default.
 */
abstract class RecordListener {
    open fun recordStart(){

    }
    open fun recordSuccess(filePath:String){

    }

    open fun recordFail(error:String) {

    }

    open fun prepareFinish(){

    }
}
