-- seed rows for the tables of other.sql; INSERT IGNORE keeps a second load harmless.

-- first admin: log in as admin / admin123 (password MD5(admin123), as UserController writes it;
-- the login reads admin_user through the view `user`).
INSERT IGNORE INTO admin_user (uid, user_id, user_name, password, mobile, email, status, create_date, create_user, last_update_date, last_update_user) VALUES
  (1, 'admin', '超级管理员', '0192023a7bbd73250516f069df18b500', NULL, 'admin@store.local', 1, NOW(), 'admin', NOW(), 'admin');
INSERT IGNORE INTO admin_role (arid, role_code, name, type, status, create_date, create_user, last_update_date, last_update_user) VALUES
  (1, 'admin', '超级管理员', 1, 1, NOW(), 'admin', NOW(), 'admin');
INSERT IGNORE INTO admin_role_user (uid, arid) VALUES (1, 1);

-- console menu (type 1: groups at level 1, pages at level 2 whose code is the route under /mvc/)
-- and buttons (type 2, level 3, code = key of DATA_BTN); every admin screen has its node.
INSERT IGNORE INTO admin_node (anid, parent_id, code, name, type, menu_show, sort, level, crumb, status, create_date, create_user, last_update_date, last_update_user) VALUES
  (1, 0, 'index.do', '首页', 1, 1, 0, 1, '1', 1, NOW(), 'admin', NOW(), 'admin'),
  (2, 0, 'MENU_SYS', '系统管理', 1, 1, 1, 1, '2', 1, NOW(), 'admin', NOW(), 'admin'),
  (3, 2, 'page/toUserPage.do', '用户管理', 1, 1, 1, 2, '2-3', 1, NOW(), 'admin', NOW(), 'admin'),
  (4, 3, 'USER_ADD', '新增用户', 2, 0, 1, 3, '2-3-4', 1, NOW(), 'admin', NOW(), 'admin'),
  (5, 3, 'USER_EDIT', '编辑用户', 2, 0, 2, 3, '2-3-5', 1, NOW(), 'admin', NOW(), 'admin'),
  (6, 3, 'USER_STATUS', '启用/停用用户', 2, 0, 3, 3, '2-3-6', 1, NOW(), 'admin', NOW(), 'admin'),
  (7, 3, 'USER_PASSWORD', '修改密码', 2, 0, 4, 3, '2-3-7', 1, NOW(), 'admin', NOW(), 'admin'),
  (8, 2, 'page/toRolePage.do', '角色管理', 1, 1, 2, 2, '2-8', 1, NOW(), 'admin', NOW(), 'admin'),
  (9, 8, 'ROLE_ADD', '新增角色', 2, 0, 1, 3, '2-8-9', 1, NOW(), 'admin', NOW(), 'admin'),
  (10, 8, 'ROLE_EDIT', '编辑角色', 2, 0, 2, 3, '2-8-10', 1, NOW(), 'admin', NOW(), 'admin'),
  (11, 8, 'ROLE_STATUS', '启用/停用角色', 2, 0, 3, 3, '2-8-11', 1, NOW(), 'admin', NOW(), 'admin'),
  (12, 8, 'ROLE_PERMISSION', '角色授权', 2, 0, 4, 3, '2-8-12', 1, NOW(), 'admin', NOW(), 'admin'),
  (13, 2, 'page/toNodePage.do', '节点管理', 1, 1, 3, 2, '2-13', 1, NOW(), 'admin', NOW(), 'admin'),
  (14, 13, 'NODE_ADD', '新增节点', 2, 0, 1, 3, '2-13-14', 1, NOW(), 'admin', NOW(), 'admin'),
  (15, 13, 'NODE_EDIT', '编辑节点', 2, 0, 2, 3, '2-13-15', 1, NOW(), 'admin', NOW(), 'admin'),
  (16, 13, 'NODE_STATUS', '启用/停用节点', 2, 0, 3, 3, '2-13-16', 1, NOW(), 'admin', NOW(), 'admin'),
  (17, 2, 'page/toMsgPage.do', '短信模板', 1, 1, 4, 2, '2-17', 1, NOW(), 'admin', NOW(), 'admin'),
  (18, 17, 'MSG_ADD', '新增模板', 2, 0, 1, 3, '2-17-18', 1, NOW(), 'admin', NOW(), 'admin'),
  (19, 17, 'MSG_EDIT', '编辑模板', 2, 0, 2, 3, '2-17-19', 1, NOW(), 'admin', NOW(), 'admin'),
  (20, 17, 'MSG_DEL', '删除模板', 2, 0, 3, 3, '2-17-20', 1, NOW(), 'admin', NOW(), 'admin'),
  (21, 2, 'page/toChannelPage.do', '渠道管理', 1, 1, 5, 2, '2-21', 1, NOW(), 'admin', NOW(), 'admin'),
  (22, 21, 'CHANNEL_ADD', '新增渠道', 2, 0, 1, 3, '2-21-22', 1, NOW(), 'admin', NOW(), 'admin'),
  (23, 21, 'CHANNEL_EDIT', '编辑渠道', 2, 0, 2, 3, '2-21-23', 1, NOW(), 'admin', NOW(), 'admin'),
  (24, 21, 'CHANNEL_STATUS', '启用/停用渠道', 2, 0, 3, 3, '2-21-24', 1, NOW(), 'admin', NOW(), 'admin'),
  (25, 2, 'page/toLogPage.do', '操作日志', 1, 1, 6, 2, '2-25', 1, NOW(), 'admin', NOW(), 'admin'),
  (26, 25, 'LOG_DETAIL', '日志详情', 2, 0, 1, 3, '2-25-26', 1, NOW(), 'admin', NOW(), 'admin'),
  (27, 2, 'page/toLogHistoryPage.do', '历史操作日志', 1, 1, 7, 2, '2-27', 1, NOW(), 'admin', NOW(), 'admin'),
  (28, 27, 'LOG_HISTORY_DETAIL', '历史日志详情', 2, 0, 1, 3, '2-27-28', 1, NOW(), 'admin', NOW(), 'admin'),
  (29, 2, 'page/toSysPage.do', '任务监控', 1, 1, 8, 2, '2-29', 1, NOW(), 'admin', NOW(), 'admin'),
  (30, 29, 'JOB_STATUS', '刷新任务状态', 2, 0, 1, 3, '2-29-30', 1, NOW(), 'admin', NOW(), 'admin'),
  (31, 0, 'MENU_ORDER', '订单管理', 1, 1, 2, 1, '31', 1, NOW(), 'admin', NOW(), 'admin'),
  (32, 31, 'page/toOmsOrderPage.do', '销售订单', 1, 1, 1, 2, '31-32', 1, NOW(), 'admin', NOW(), 'admin'),
  (33, 32, 'ORDER_EXPORT', '导出订单', 2, 0, 1, 3, '31-32-33', 1, NOW(), 'admin', NOW(), 'admin'),
  (34, 32, 'ORDER_SHOP', '指定门店', 2, 0, 2, 3, '31-32-34', 1, NOW(), 'admin', NOW(), 'admin'),
  (35, 32, 'ORDER_REJECT', '拒单', 2, 0, 3, 3, '31-32-35', 1, NOW(), 'admin', NOW(), 'admin'),
  (36, 32, 'ORDER_DELIVERY_HOME', '配送到家', 2, 0, 4, 3, '31-32-36', 1, NOW(), 'admin', NOW(), 'admin'),
  (37, 32, 'ORDER_PLATE', '修改车牌/VIN', 2, 0, 5, 3, '31-32-37', 1, NOW(), 'admin', NOW(), 'admin'),
  (38, 32, 'ORDER_SEND_MSG', '重发短信', 2, 0, 6, 3, '31-32-38', 1, NOW(), 'admin', NOW(), 'admin'),
  (39, 31, 'page/toServiceOrderPage.do', '服务单', 1, 1, 2, 2, '31-39', 1, NOW(), 'admin', NOW(), 'admin'),
  (40, 39, 'SERVICE_ORDER_EXPORT', '导出服务单', 2, 0, 1, 3, '31-39-40', 1, NOW(), 'admin', NOW(), 'admin'),
  (41, 39, 'SERVICE_ORDER_APPOINT', '代客预约', 2, 0, 2, 3, '31-39-41', 1, NOW(), 'admin', NOW(), 'admin'),
  (42, 39, 'SERVICE_ORDER_EDIT', '修改备注', 2, 0, 3, 3, '31-39-42', 1, NOW(), 'admin', NOW(), 'admin'),
  (43, 39, 'SERVICE_ORDER_RETURN', '部分退货', 2, 0, 4, 3, '31-39-43', 1, NOW(), 'admin', NOW(), 'admin'),
  (44, 39, 'SERVICE_ORDER_SETTLE', 'MARS结算', 2, 0, 5, 3, '31-39-44', 1, NOW(), 'admin', NOW(), 'admin'),
  (45, 31, 'page/toServiceOrderStandyPage.do', '待收货服务单', 1, 1, 3, 2, '31-45', 1, NOW(), 'admin', NOW(), 'admin'),
  (46, 45, 'SERVICE_ORDER_STANDY_EXPORT', '导出待收货', 2, 0, 1, 3, '31-45-46', 1, NOW(), 'admin', NOW(), 'admin'),
  (47, 45, 'SERVICE_ORDER_STANDY_IMPORT', '导入确认收货', 2, 0, 2, 3, '31-45-47', 1, NOW(), 'admin', NOW(), 'admin'),
  (48, 31, 'page/toInstallList.do', '安装核销', 1, 1, 4, 2, '31-48', 1, NOW(), 'admin', NOW(), 'admin'),
  (49, 48, 'INSTALL_VALIDATE', '核销安装码', 2, 0, 1, 3, '31-48-49', 1, NOW(), 'admin', NOW(), 'admin'),
  (50, 0, 'MENU_JD', '京东管理', 1, 1, 3, 1, '50', 1, NOW(), 'admin', NOW(), 'admin'),
  (51, 50, 'page/toServiceOrderJdPage.do', '京东服务单', 1, 1, 1, 2, '50-51', 1, NOW(), 'admin', NOW(), 'admin'),
  (52, 51, 'JD_EXPORT', '导出京东服务单', 2, 0, 1, 3, '50-51-52', 1, NOW(), 'admin', NOW(), 'admin'),
  (53, 51, 'JD_IMPORT', '导入京东结算单', 2, 0, 2, 3, '50-51-53', 1, NOW(), 'admin', NOW(), 'admin'),
  (54, 51, 'JD_INVOICE', '对账', 2, 0, 3, 3, '50-51-54', 1, NOW(), 'admin', NOW(), 'admin'),
  (55, 51, 'JD_DEBIT', '扣款', 2, 0, 4, 3, '50-51-55', 1, NOW(), 'admin', NOW(), 'admin'),
  (56, 51, 'JD_EDIT', '修改结算金额', 2, 0, 5, 3, '50-51-56', 1, NOW(), 'admin', NOW(), 'admin'),
  (57, 51, 'JD_ORDER_INVOICE', '标记开票', 2, 0, 6, 3, '50-51-57', 1, NOW(), 'admin', NOW(), 'admin'),
  (58, 51, 'JD_RETURN', '京东部分退货', 2, 0, 7, 3, '50-51-58', 1, NOW(), 'admin', NOW(), 'admin'),
  (59, 50, 'page/toValidationCodePage.do', '核销码', 1, 1, 2, 2, '50-59', 1, NOW(), 'admin', NOW(), 'admin'),
  (60, 59, 'CODE_EXPORT', '导出核销码', 2, 0, 1, 3, '50-59-60', 1, NOW(), 'admin', NOW(), 'admin'),
  (61, 59, 'CODE_EDIT', '编辑核销码', 2, 0, 2, 3, '50-59-61', 1, NOW(), 'admin', NOW(), 'admin'),
  (62, 59, 'CODE_RETURN', '核销码退货', 2, 0, 3, 3, '50-59-62', 1, NOW(), 'admin', NOW(), 'admin'),
  (63, 59, 'CODE_IMPORT_SETTLE', '导入京东结算', 2, 0, 4, 3, '50-59-63', 1, NOW(), 'admin', NOW(), 'admin'),
  (64, 59, 'CODE_IMPORT_INVOICE', '导入开票状态', 2, 0, 5, 3, '50-59-64', 1, NOW(), 'admin', NOW(), 'admin'),
  (65, 0, 'MENU_COST', '费用管理', 1, 1, 4, 1, '65', 1, NOW(), 'admin', NOW(), 'admin'),
  (66, 65, 'page/toServiceCostPage.do', '服务费用', 1, 1, 1, 2, '65-66', 1, NOW(), 'admin', NOW(), 'admin'),
  (67, 66, 'COST_ADD', '新增费用', 2, 0, 1, 3, '65-66-67', 1, NOW(), 'admin', NOW(), 'admin'),
  (68, 66, 'COST_EDIT', '编辑费用', 2, 0, 2, 3, '65-66-68', 1, NOW(), 'admin', NOW(), 'admin'),
  (69, 66, 'COST_DEL', '删除费用', 2, 0, 3, 3, '65-66-69', 1, NOW(), 'admin', NOW(), 'admin'),
  (70, 66, 'COST_DETAIL', '费用详情', 2, 0, 4, 3, '65-66-70', 1, NOW(), 'admin', NOW(), 'admin'),
  (71, 66, 'COST_EXPORT', '导出费用表', 2, 0, 5, 3, '65-66-71', 1, NOW(), 'admin', NOW(), 'admin'),
  (72, 66, 'COST_IMPORT', '导入费用表', 2, 0, 6, 3, '65-66-72', 1, NOW(), 'admin', NOW(), 'admin'),
  (73, 65, 'page/toServiceCostRulePage.do', '扩展服务费用', 1, 1, 2, 2, '65-73', 1, NOW(), 'admin', NOW(), 'admin'),
  (74, 73, 'COST_EXTEND_ADD', '新增扩展费用', 2, 0, 1, 3, '65-73-74', 1, NOW(), 'admin', NOW(), 'admin'),
  (75, 73, 'COST_EXTEND_DEL', '删除扩展费用', 2, 0, 2, 3, '65-73-75', 1, NOW(), 'admin', NOW(), 'admin'),
  (76, 65, 'page/toRuleCostPage.do', '费用规则', 1, 1, 3, 2, '65-76', 1, NOW(), 'admin', NOW(), 'admin'),
  (77, 76, 'COST_RULE_SORT', '规则排序', 2, 0, 1, 3, '65-76-77', 1, NOW(), 'admin', NOW(), 'admin'),
  (78, 76, 'COST_RULE_STATUS', '启用/停用规则', 2, 0, 2, 3, '65-76-78', 1, NOW(), 'admin', NOW(), 'admin'),
  (79, 65, 'page/toServiceCostJobPage.do', '服务费率', 1, 1, 4, 2, '65-79', 1, NOW(), 'admin', NOW(), 'admin'),
  (80, 79, 'COST_JOB_EXPORT', '导出费率', 2, 0, 1, 3, '65-79-80', 1, NOW(), 'admin', NOW(), 'admin'),
  (81, 79, 'COST_JOB_IMPORT', '导入费率', 2, 0, 2, 3, '65-79-81', 1, NOW(), 'admin', NOW(), 'admin'),
  (82, 65, 'page/toServiceCostRegionLevel.do', '城市等级', 1, 1, 5, 2, '65-82', 1, NOW(), 'admin', NOW(), 'admin'),
  (83, 82, 'AREA_EDIT', '修改城市等级', 2, 0, 1, 3, '65-82-83', 1, NOW(), 'admin', NOW(), 'admin'),
  (84, 82, 'AREA_EXPORT', '导出城市', 2, 0, 2, 3, '65-82-84', 1, NOW(), 'admin', NOW(), 'admin'),
  (85, 82, 'AREA_IMPORT', '导入城市等级', 2, 0, 3, 3, '65-82-85', 1, NOW(), 'admin', NOW(), 'admin'),
  (86, 0, 'MENU_STORE', '门店管理', 1, 1, 5, 1, '86', 1, NOW(), 'admin', NOW(), 'admin'),
  (87, 86, 'page/toStorePage.do', '门店管理', 1, 1, 1, 2, '86-87', 1, NOW(), 'admin', NOW(), 'admin'),
  (88, 87, 'STORE_ADD', '新增门店', 2, 0, 1, 3, '86-87-88', 1, NOW(), 'admin', NOW(), 'admin'),
  (89, 87, 'STORE_EDIT', '编辑门店', 2, 0, 2, 3, '86-87-89', 1, NOW(), 'admin', NOW(), 'admin'),
  (90, 87, 'STORE_DEL', '删除门店', 2, 0, 3, 3, '86-87-90', 1, NOW(), 'admin', NOW(), 'admin'),
  (91, 87, 'STORE_LEVEL_EXPORT', '导出星级产能', 2, 0, 4, 3, '86-87-91', 1, NOW(), 'admin', NOW(), 'admin'),
  (92, 87, 'STORE_LEVEL_IMPORT', '导入星级产能', 2, 0, 5, 3, '86-87-92', 1, NOW(), 'admin', NOW(), 'admin'),
  (93, 87, 'STORE_CLOSE', '闭店日期', 2, 0, 6, 3, '86-87-93', 1, NOW(), 'admin', NOW(), 'admin'),
  (94, 86, 'page/toSettleOrgPage.do', '结算机构', 1, 1, 2, 2, '86-94', 1, NOW(), 'admin', NOW(), 'admin'),
  (95, 94, 'SETTLE_ORG_EDIT', '编辑结算机构', 2, 0, 1, 3, '86-94-95', 1, NOW(), 'admin', NOW(), 'admin'),
  (96, 94, 'SETTLE_ORG_EXPORT', '导出结算机构', 2, 0, 2, 3, '86-94-96', 1, NOW(), 'admin', NOW(), 'admin'),
  (97, 94, 'SETTLE_ORG_IMPORT', '导入结算机构', 2, 0, 3, 3, '86-94-97', 1, NOW(), 'admin', NOW(), 'admin');
-- role admin holds every node
INSERT IGNORE INTO admin_access (arid, anid, create_time, update_time) SELECT 1, anid, NOW(), NOW() FROM admin_node;

-- shop channels (OMS storeNo); channel_name replaces ${sign} in the SMS text
INSERT IGNORE INTO channel_info (channel_code, channel_name) VALUES
  ('JD001', '示例品牌官方旗舰店-京东'),
  ('JD002', '示例连锁旗舰店-京东'),
  ('JD003', '京东自营店'),
  ('TM001', '示例品牌官方旗舰店-天猫'),
  ('TM002', '示例连锁旗舰店-天猫');

-- site settings read by the jobs and controllers (site tyreplus): SMS group for service-fee
-- anomalies (comma-separated mobiles), days after which delivered-home orders complete, hours after
-- which shipped orders count as received, first install date charged insurance, mail recipients
INSERT IGNORE INTO site_attribute (site_code, attr_key_code, attr_value) VALUES
  ('tyreplus', 'serviceFeeAbnormalSmsGroup', '13800000000,13800000001'),
  ('tyreplus', 'deliveryHome', '7'),
  ('tyreplus', 'logisticsTime', '72'),
  ('tyreplus', 'insureDate', '2020-01-01'),
  ('tyreplus', 'sendTo', 'ops@store.local');

-- SMS templates the code sends; {$...} and ${date} are filled by the caller, ${sign} with the channel name
INSERT INTO msg_template (msg_code, msg_name, msg_content, status, create_date, last_update_date)
SELECT * FROM (
SELECT 'selectDealer' AS msg_code, '选择门店' AS msg_name, '【${sign}】感谢您在${sign}购买产品/服务，订单{$order}，请点击 {$url} 选择安装门店。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'selectServiceTime' AS msg_code, '预约服务时间' AS msg_name, '【${sign}】您的订单{$order}已分配门店{$store}（{$address}{$telephone}），请点击 {$url} 预约服务时间。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'selectServiceTimeTyreplus' AS msg_code, '预约服务时间-驰加' AS msg_name, '【${sign}】您的订单{$order}，{$installCode}服务门店{$store}（{$address}{$telephone}），请点击 {$url} 预约服务时间。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'selectServiceTimeToStore' AS msg_code, '预约服务时间-配送到店' AS msg_name, '【${sign}】您的订单{$order}商品将配送至门店{$store}（{$address}{$telephone}），{$installCode}请点击 {$url} 预约服务时间。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'selectServiceTimeToHome' AS msg_code, '预约服务时间-配送到家' AS msg_name, '【${sign}】您的订单{$order}商品将快递到家，服务门店{$store}（{$address}{$telephone}），{$installCode}请点击 {$url} 预约服务时间。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'selectServiceTimeSuccess' AS msg_code, '预约成功' AS msg_name, '【${sign}】您的订单{$order}已成功预约${date}在{$store}（{$address}{$telephone}）安装，请按时到店。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'selectServiceTimeToShop' AS msg_code, '预约成功通知门店' AS msg_name, '【${sign}】消费者已预约订单{$order}的安装服务，门店{$store}，请做好准备。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'notifyServiceTime' AS msg_code, '预约前一天提醒' AS msg_name, '【${sign}】温馨提示：您在{$type}的订单{$order}将于明天在{$store}（{$address}）安装，服务码{$installCode}。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'genServiceOrderToShop' AS msg_code, '新服务单通知门店' AS msg_name, '【${sign}】门店{$store}有新的服务单，订单{$order}，请及时处理。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'genServiceOrderToOperator' AS msg_code, '服务单异常通知' AS msg_name, '【${sign}】订单{$order}生成服务单异常（门店{$store}），请及时处理。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'haveDealer' AS msg_code, '安装码（已选门店）' AS msg_name, '【${sign}】您在{$type}的订单{$order}已指定安装门店{$store}（{$address}），服务码{$installCode}，请凭服务码到店安装。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'reserveDealerSuccess' AS msg_code, '安装码（预约门店成功）' AS msg_name, '【${sign}】您在{$type}的订单{$order}已预约门店{$store}（{$address}），服务码{$installCode}，请凭服务码到店安装。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
  UNION ALL SELECT 'doubleSendDealer' AS msg_code, '安装码重发' AS msg_name, '【${sign}】您在{$type}的订单{$order}的服务码为{$installCode}，安装门店{$store}（{$address}），请凭服务码到店安装。' AS msg_content, 1 AS status, NOW() AS create_date, NOW() AS last_update_date
) m WHERE NOT EXISTS (SELECT 1 FROM msg_template t WHERE t.msg_code = m.msg_code);
-- the booking texts: callers pass {$installCode} as the phrase "您的服务码是<code>，" or as "", so it stands alone;
-- a database loaded before holds the older texts that labelled it a second time
UPDATE msg_template SET msg_content = REPLACE(REPLACE(msg_content, '{$order}服务码{$installCode}，', '{$order}，{$installCode}'), '服务码{$installCode}，', '{$installCode}')
WHERE msg_code IN ('selectServiceTimeTyreplus', 'selectServiceTimeToStore', 'selectServiceTimeToHome');

-- area tree for the regions of the stub dealers (area_id = administrative code; 156 = China)
INSERT IGNORE INTO area (area_id, parent_id, area_code, area_name, area_cname_full, level, city_level) VALUES
  (156, 0, 156, '中国', '中国', 1, NULL),
  (110000, 156, 110000, '北京', '北京市', 2, NULL),
  (310000, 156, 310000, '上海', '上海市', 2, NULL),
  (440000, 156, 440000, '广东', '广东省', 2, NULL),
  (110100, 110000, 110100, '北京市', '北京市', 3, 1),
  (310100, 310000, 310100, '上海市', '上海市', 3, 1),
  (440100, 440000, 440100, '广州市', '广州市', 3, 1),
  (110105, 110100, 110105, '朝阳区', '朝阳区', 4, NULL),
  (310109, 310100, 310109, '虹口区', '虹口区', 4, NULL),
  (310115, 310100, 310115, '浦东新区', '浦东新区', 4, NULL),
  (440106, 440100, 440106, '天河区', '天河区', 4, NULL);

-- attribute keys the jobs look up (ProductJob writes Size/AttrDimDiameter/AttrRft/ServiceType, the
-- case-insensitive key matches them to these rows)
INSERT IGNORE INTO product_lib_attr_key (attr_key_id, attr_key_code) VALUES
  (1, 'size'),
  (2, 'attrDimDiameter'),
  (3, 'attrRft'),
  (4, 'ServiceType'),
  (5, 'reserveLimitStart'),
  (6, 'reserveLimitEnd');
-- leaf categories ProductJob assigns by product name
INSERT IGNORE INTO product_lib_category (category_id, site_code, cate_name, level) VALUES
  (1, 'tyreplus', '轮胎', 3),
  (2, 'tyreplus', '机油', 3);
-- seed rows for the ssp tables of ssp-b.sql; INSERT IGNORE keeps a second load harmless.

-- number sequences (SspCommonMapper): the install code is current_value + 1 and the sequence is
-- reset to start_value when it reaches 999999
INSERT IGNORE INTO ssp_sequence (seq_name, current_value, increment_value, start_value) VALUES
  ('sspInstallCodeSeq', 100000, 1, 100000),
  ('sspServiceSeq', 0, 1, 0),
  ('sspSettleSeq', 0, 1, 0);

-- service cost matching rules, all enabled, matched in sort order 1..23 (OmsJob.getCost)
INSERT IGNORE INTO ssp_service_cost_rule (rule_code, sort, status) VALUES
  ('S001', 1, 1),
  ('S002', 2, 1),
  ('S003', 3, 1),
  ('S004', 4, 1),
  ('S005', 5, 1),
  ('S006', 6, 1),
  ('S007', 7, 1),
  ('S008', 8, 1),
  ('S009', 9, 1),
  ('S010', 10, 1),
  ('S011', 11, 1),
  ('S012', 12, 1),
  ('S013', 13, 1),
  ('S014', 14, 1),
  ('S015', 15, 1),
  ('S016', 16, 1),
  ('S017', 17, 1),
  ('S018', 18, 1),
  ('S019', 19, 1),
  ('S020', 20, 1),
  ('S021', 21, 1),
  ('S022', 22, 1),
  ('S023', 23, 1);

-- the "deliver to home" store that orders are attached to when the customer is served at home;
-- the order job prices its orders by its city, and the gateway knows it as dealer 000000
INSERT INTO ssp_store (store_code, store_name, address, person, phone, mobile, province_name, city_name,
  district_name, status, is_service, level, quantity, create_time, create_name)
SELECT '000000', '送货到家', '送货到家', '送货到家', '', '', '上海', '上海市', '虹口区', 1, 0, 1, 0, NOW(), 'SYSTEM'
FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM ssp_store WHERE store_code = '000000');
-- seed rows for the ssp tables of ssp-a.sql; INSERT IGNORE keeps a second load harmless.

-- one lock row per job code the jobs read (status 1 = idle; a job sets 0 while it runs)
INSERT IGNORE INTO ssp_job_monitor (job_code, job_name, status, create_time, create_name, last_update_time, last_update_name) VALUES
  ('SERVICE_ORDER_GEN', '生成服务单', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ORDER_STORE_CONFIRM_JOB', '门店信息回传重试', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ORDER_INSTALL_CONFIRM_JOB', '安装确认回传重试', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ORDER_MARS_JOB', 'MARS服务单状态回传', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ESB_SEND_ORDER', 'ESB预约下发', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ESB_CANCEL_ORDER', 'ESB预约取消', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('REPEART_SEND_JOB', '失败短信重发', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('NOTIFY_JOB', '安装前一天短信提醒', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ORDER_EXPRESS_TRACING_JOB', '签收后自动确认收货', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ORDER_DELIVERY_HOME_JOB', '配送到家自动完成', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('PRODUCT_JOB', '产品全量同步', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('PRODUCT_DAILY_JOB', '产品每日同步', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('STORE_JOB', '门店同步', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('SKU_JOB', 'SKU服务费生成', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('SETTLE_JOB', '上月结算', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('SETTLE_DAILY_JOB', '本月结算', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ORDER_REPORT_JOB', '订单报表', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ORDER_REPORT_TOTAL_JOB', '订单报表汇总', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ORDER_STATISTICS_JOB', '订单统计', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('SYN_LOG', '操作日志归档', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('SYN_VALIDATION_CODE', '京东自营核销码生成', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('SYN_VALIDATION_CODE_JD', '京东核销码生成', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('STORE_CLOSE_JOB', '门店休息日', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('OMS_ORDER_MOBILE_JOB', '订单手机号加密', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('STORE_MOBILE_JOB', '门店手机号加密', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM'),
  ('ADMIN_USER_MOBILE_JOB', '后台用户手机号加密', 1, NOW(), 'SYSTEM', NOW(), 'SYSTEM');

-- job schedule (admin application): bean, method and cron; status 1 runs, the one-off backfill
-- and migration jobs stay 0
INSERT IGNORE INTO schedule_job (job_id, job_name, job_group, job_status, cron_expression, spring_id, method_name, description) VALUES
  (1, 'SERVICE_ORDER_GEN', 'ssp', '1', '0 */5 * * * ?', 'omsJob', 'work', '生成服务单'),
  (2, 'ORDER_STORE_CONFIRM_JOB', 'ssp', '1', '0 */10 * * * ?', 'orderStoreConfirmJob', 'work', '门店确认重发'),
  (3, 'ORDER_INSTALL_CONFIRM_JOB', 'ssp', '1', '0 */10 * * * ?', 'orderInstallationConfirmJob', 'work', '安装确认重发'),
  (4, 'ORDER_MARS_JOB', 'ssp', '1', '0 2/10 * * * ?', 'orderMarsJob', 'work', 'MARS状态'),
  (5, 'ORDER_MARS_CONFIRM_JOB', 'ssp', '1', '0 7/10 * * * ?', 'orderMarsConfirmJob', 'work', 'MARS确认'),
  (6, 'ESB_SEND_ORDER', 'ssp', '1', '0 */10 * * * ?', 'esbService', 'sendOrder', 'TAP预约'),
  (7, 'ESB_CANCEL_ORDER', 'ssp', '1', '0 0 * * * ?', 'esbService', 'cancelOrder', 'TAP取消'),
  (8, 'REPEART_SEND_JOB', 'ssp', '1', '0 */15 * * * ?', 'msgJobService', 'work', '短信重发'),
  (9, 'NOTIFY_JOB', 'ssp', '1', '0 0 10 * * ?', 'notifyServiceTimeJob', 'work', '安装提醒'),
  (10, 'ORDER_EXPRESS_TRACING_JOB', 'ssp', '1', '0 0 * * * ?', 'orderLogisticsInfoJob', 'work', '自动收货'),
  (11, 'ORDER_DELIVERY_HOME_JOB', 'ssp', '1', '0 30 * * * ?', 'orderDeliveryHomeJob', 'work', '送货到家完成'),
  (12, 'PRODUCT_JOB', 'ssp', '1', '0 0 2 ? * SUN', 'productJob', 'work', '商品全量'),
  (13, 'PRODUCT_DAILY_JOB', 'ssp', '1', '0 0 1 * * ?', 'productDailyJob', 'work', '商品增量'),
  (14, 'STORE_JOB', 'ssp', '1', '0 0 3 * * ?', 'storeJob', 'work', '门店同步'),
  (15, 'SKU_JOB', 'ssp', '1', '0 0 4 * * ?', 'skuJob', 'work', '服务费用'),
  (16, 'SETTLE_JOB', 'ssp', '1', '0 0 5 1 * ?', 'settlementJob', 'work', '上月结算'),
  (17, 'SETTLE_DAILY_JOB', 'ssp', '1', '0 0 6 * * ?', 'settlementLocalMonthJob', 'work', '本月结算'),
  (18, 'ORDER_REPORT_JOB', 'ssp', '0', '0 0 7 * * ?', 'orderReportJob', 'work', '销售报表补数'),
  (19, 'ORDER_REPORT_TOTAL_JOB', 'ssp', '1', '0 10 7 * * ?', 'orderReportJobTotal', 'work', '销售报表汇总'),
  (20, 'ORDER_STATISTICS_JOB', 'ssp', '1', '0 20 7 * * ?', 'orderStatisticsJob', 'work', '销售统计'),
  (21, 'SYN_LOG', 'ssp', '1', '0 0 0 1 * ?', 'actionLogJob', 'work', '日志归档'),
  (22, 'SYN_VALIDATION_CODE', 'ssp', '1', '0 */30 * * * ?', 'omsOrderValidationCodeJob', 'work', '核销码生成'),
  (23, 'SYN_VALIDATION_CODE_JD', 'ssp', '1', '0 15/30 * * * ?', 'omsOrderValidationCodeJdJob', 'work', '京东核销码生成'),
  (24, 'STORE_CLOSE_JOB', 'ssp', '0', '0 0 8 * * ?', 'storeCloseJob', 'work', '门店休息日'),
  (25, 'OMS_ORDER_MOBILE_JOB', 'ssp', '0', '0 0 9 * * ?', 'omsOrderMobileEncryptionJob', 'work', '订单手机号加密'),
  (26, 'STORE_MOBILE_JOB', 'ssp', '0', '0 0 9 * * ?', 'storeMobileEncryptionJob', 'work', '门店手机号加密'),
  (27, 'ADMIN_USER_MOBILE_JOB', 'ssp', '0', '0 0 9 * * ?', 'adminUserMobileEncryptionJob', 'work', '后台用户手机号加密');
