package com.bratetec.datasource.net.api;

import com.bratetec.model.result.AppServiceResult;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface HealthApi {

    // JSON: {"app_services": [AppService...]}
    @GET("/api/v1/app_services")
    AppServiceResult getAppServices() throws Exception;

    // Body JSON: HealthData below.
    @POST("/api/v1/health/shealth")
    Response syncShealth(@Body HealthData data) throws Exception;

    /**
     * Daily totals keyed by day (the "day" column of the health store's daily aggregate), and
     * workouts keyed by an MD5 of create time, device and type, each a map of exercise_type,
     * exercise_type_id, count, calorie, distance, create_time, start_time, end_time, duration and
     * deviceuuid. JSON: {"steps": {day: int}, "calories": {day: int}, "distance": {day: double},
     * "workouts": {key: {...}}}
     */
    class HealthData {
        @SerializedName("steps")
        private final Map<String, Integer> stepData = new HashMap<>();

        @SerializedName("calories")
        private final Map<String, Integer> caloriesData = new HashMap<>();

        @SerializedName("distance")
        private final Map<String, Double> distanceData = new HashMap<>();

        @SerializedName("workouts")
        private Map<String, Map<String, ?>> workoutData = new HashMap<>();

        public HealthData() {
        }

        public Map<String, Integer> getStepData() {
            return stepData;
        }

        public Map<String, Integer> getCaloriesData() {
            return caloriesData;
        }

        public Map<String, Double> getDistanceData() {
            return distanceData;
        }

        public HealthData setWorkoutData(Map<String, Map<String, ?>> workoutData) {
            this.workoutData = workoutData;
            return this;
        }
    }
}
