package com.bravonor.irtpms.irtpmsnair.model;

/**
 * Reply of the driver name spinner call. Nothing reads its rows, so only the shared status and
 * message of AppModel are carried.
 */
public class Drivernamemodel extends AppModel {
}
