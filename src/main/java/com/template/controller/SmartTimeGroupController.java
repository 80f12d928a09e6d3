package com.template.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 时间组 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/auto/smart-time-group")
public class SmartTimeGroupController {

}
