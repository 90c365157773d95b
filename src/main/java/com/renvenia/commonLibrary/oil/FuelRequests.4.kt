package com.renvenia.commonLibrary.oil

import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import app.network2.JsonHolder
import kotlinx.serialization.builtins.nullable

class FuelRequests {
  //能源接口
  companion object {
    // 获取能源余额，列表数据
    @NativeCoroutines
    suspend fun requestFuelBalance(): List<OilBalanceModel> {
      val url = OilApi.FuelBalance.value
      return try {
        // the client is closed as soon as the response has arrived; the body is read afterwards
        val response = BQNetworkManager.createClient().use { client ->
          client.get { url(url) }
        }
        val responseModel = response.body<BQResponse<List<OilBalanceModel>>>()
        // Only code 200 counts as success; any other code throws with the mapped message.
        if (responseModel.code == 200) {
          // A success with null data yields an empty list, not an error.
          responseModel.data ?: emptyList()
        } else {
          throw BQException(
            responseModel.code,
            msgMapping(responseModel),
            RequestInfo(
              url,
              try {
                // GET sends no body, so the request info records a null request model; if encoding
                // fails it falls back to an empty string.
                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
              } catch (ignored: Exception) {
                ""
              },
              msgMapping(responseModel)
            )
          )
        }
      } catch (e: BQException) {
        // Rethrown as is so that a non-200 error keeps its server code and is not rewrapped as 999
        // by the catch below.
        throw e
      } catch (e: Exception) {
        // Any other failure, such as transport or body parsing, is reported as code 999 carrying
        // the exception message.
        throw BQException(
          999,
          e.message,
          RequestInfo(
            url,
            try {
              JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
            } catch (ignored: Exception) {
              ""
            },
            e.message ?: ""
          )
        )
      }
    }

    // 获取能源枪号列表数据
    @NativeCoroutines
    suspend fun requestFuelGuns(requestModel: FuelGunsRequestModel): List<FuelGunsListModel> {
      // The five fields are appended straight after the base value in this fixed order, so any
      // separator before supplierType has to come from that value.
      val url = OilApi.FuelGunsJoint.value + requestModel.supplierType + "/" +
        requestModel.energyType + "/" + requestModel.stationId + "/" +
        requestModel.oilNumberId + "/" + requestModel.stationPriceId
      return try {
        // the client is closed as soon as the response has arrived; the body is read afterwards
        val response = BQNetworkManager.createClient().use { client ->
          client.get { url(url) }
        }
        val responseModel = response.body<BQResponse<Map<String, List<FuelGunsModel>>>>()
        if (responseModel.code == 200) {
          val dataMap = responseModel.data
          val list = mutableListOf<FuelGunsListModel>()
          // Each map key becomes one group's supplierType, in the map's iteration order; null data
          // gives an empty list.
          dataMap?.forEach { (key, value) ->
            list.add(
              FuelGunsListModel(
                supplierType = key,
                list = value
              )
            )
          }
          list
        } else {
          throw BQException(
            responseModel.code,
            msgMapping(responseModel),
            RequestInfo(
              url,
              try {
                JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
              } catch (ignored: Exception) {
                ""
              },
              msgMapping(responseModel)
            )
          )
        }
      } catch (e: BQException) {
        throw e
      } catch (e: Exception) {
        throw BQException(
          999,
          e.message,
          RequestInfo(
            url,
            try {
              JsonHolder.json.encodeToString(EmptyRequestModel.serializer().nullable, null)
            } catch (ignored: Exception) {
              ""
            },
            e.message ?: ""
          )
        )
      }
    }
  }
}
