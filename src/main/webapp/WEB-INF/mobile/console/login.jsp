<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>门店登录</title></head>
<body>
<h1>门店登录</h1>
<p>使用 DCP 账号登录后进入门店首页。</p>
<form method="get" action="${pageContext.request.contextPath}/mvc/mobileIndex.do">
	<button type="submit">DCP 登录</button>
</form>
</body>
</html>
